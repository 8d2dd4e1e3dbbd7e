/*
 * One static BatteryMetrics, created at class load, so the receiver finds an object before its
 * first write.
 */
package com.calvetec.battery.model;

/**
 * Holder of the readings that the charge screen's receiver stores. The receiver writes them and
 * reads its own values back, so nothing else depends on their layout.
 */
public class BatteryState {
    public static BatteryMetrics metrics = new BatteryMetrics();
}
