/*
 * Mutable snapshot of raw battery readings, kept as the integers and string that a battery
 * broadcast carries. Each getter returns exactly what its setter last stored, and integers that
 * were never set read as 0.
 */
package com.calvetec.battery.model;

public class BatteryMetrics {
    private int health;
    private int level;
    /**
     * Level is only meaningful with scale: level 45 on scale 50 is 90 percent. Nothing here checks
     * that level stays within scale or that scale is non-zero.
     */
    private int scale;
    private String technology;
    private int plugged;
    private int temperature;
    private int voltage;
    private int status;


    public int getHealth() {
        return this.health;
    }

    public void setHealth(int health) {

        this.health = health;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {

        this.level = level;
    }

    public int getScale() {
        return this.scale;
    }

    public void setScale(int scale) {

        this.scale = scale;
    }


    public String getTechnology() {

        return this.technology;
    }

    public void setTechnology(String technology) {

        this.technology = technology;
    }

    public int getPlugged() {
        return this.plugged;
    }

    public void setPlugged(int plugged) {

        this.plugged = plugged;
    }

    public int getTemperature() {

        return this.temperature;
    }

    public void setTemperature(int value) {
        this.temperature = value;


    }

    public int getVoltage() {

        return this.voltage;
    }

    public void setVoltage(int voltage) {

        this.voltage = voltage;
    }

    public int getStatus() {

        return this.status;
    }

    public void setStatus(int status) {

        this.status = status;
    }

}
