/*
 * Plain bean for one manufacturer entry. Both fields start as null until the setters run, so
 * getModels returns null for an entry whose list was never set.
 */
package com.calvetec.battery.model;

import java.util.List;

/**
 * One manufacturer from the device list and its models.
 */
public class DeviceManufacturer {
    private String name;
    private List<DeviceModel> models;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DeviceModel> getModels() {
        return this.models;
    }

    public void setModels(List<DeviceModel> models) {
        this.models = models;
    }
}
