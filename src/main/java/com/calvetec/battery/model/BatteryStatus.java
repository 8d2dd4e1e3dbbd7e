/*
 * Mutable set of battery flags plus a temperature and a level. The fields are package-private, so
 * code in this package can read or write them directly without the accessors. Flags start false
 * and numbers start at 0 until they are set.
 */
package com.calvetec.battery.model;

public class BatteryStatus {
    boolean batteryPresent;
    /**
     * Charging has a setter but no getter, so code outside this package can write it but not read
     * it.
     */
    boolean charging;
    boolean lowBattery;
    boolean acPowered;
    boolean usbPowered;
    boolean wirelessPowered;
    /**
     * Nothing keeps the flags consistent: charging and fullyCharged, or several power sources, can
     * all be true at once.
     */
    boolean fullyCharged;
    /**
     * Temperature is stored exactly as given, with no unit conversion.
     */
    int temperature;
    boolean overheated;
    int level;


    public void setCharging(boolean charging) {

        this.charging = charging;
    }


    public boolean getAcPowered() {

        return this.acPowered;
    }

    public void setAcPowered(boolean value) {
        this.acPowered = value;


    }

    public boolean getUsbPowered() {

        return this.usbPowered;
    }

    public void setUsbPowered(boolean value) {
        this.usbPowered = value;


    }

    public boolean getWirelessPowered() {

        return this.wirelessPowered;
    }

    public void setWirelessPowered(boolean value) {
        this.wirelessPowered = value;


    }


    public boolean getBatteryPresent() {

        return this.batteryPresent;
    }

    public void setBatteryPresent(boolean value) {
        this.batteryPresent = value;


    }

    public boolean getOverheated() {

        return this.overheated;
    }

    public void setOverheated(boolean value) {
        this.overheated = value;


    }

    public int getLevel() {

        return this.level;
    }

    public void setLevel(int level) {

        this.level = level;
    }


    public int getTemperature() {

        return this.temperature;
    }

    public void setTemperature(int value) {
        this.temperature = value;


    }


    public boolean getLowBattery() {

        return this.lowBattery;
    }

    public void setLowBattery(boolean value) {
        this.lowBattery = value;


    }

    public boolean getFullyCharged() {

        return this.fullyCharged;
    }

    public void setFullyCharged(boolean value) {
        this.fullyCharged = value;


    }


}
