/*
 * Plain mutable holder for descriptive battery information kept as strings; every field starts
 * null, and each setter stores its argument without checks.
 */
package com.calvetec.battery.model;

public class BatteryDetails {
    private String brand;
    private String model;
    private String serialNumber;
    private String firmwareVersion;
    private String hardwareVersion;
    private String technology;
    private String vendor;

    private String label;

    /**
     * Brand and model have setters but no getters, so values stored through them cannot be read
     * back through this class.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }


    /**
     * Serial number, firmware and hardware versions, technology, vendor and label each have a
     * getter and setter that pass the value through unchanged.
     */
    public String getSerialNumber() {

        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {

        this.serialNumber = serialNumber;
    }

    public String getFirmwareVersion() {

        return this.firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {

        this.firmwareVersion = firmwareVersion;
    }


    public String getHardwareVersion() {

        return this.hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {

        this.hardwareVersion = hardwareVersion;
    }

    public String getTechnology() {

        return this.technology;
    }

    public void setTechnology(String technology) {

        this.technology = technology;
    }


    public String getVendor() {

        return this.vendor;
    }

    public void setVendor(String vendor) {

        this.vendor = vendor;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
