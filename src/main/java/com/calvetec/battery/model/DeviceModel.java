/*
 * Plain bean for one model entry. data is stored and returned as the same array reference, so
 * changes to that array show through the getter.
 */
package com.calvetec.battery.model;

/**
 * One device model from the device list, with its battery figures as strings in the list's order.
 */
public class DeviceModel {
    private String name;
    private String[] data;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getData() {
        return this.data;
    }

    public void setData(String[] data) {
        this.data = data;
    }
}
