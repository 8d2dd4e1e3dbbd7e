/*
 * Immutable pair of icon and name, set once in the constructor and read by AppListAdapter to fill
 * one grid cell.
 */
package com.calvetec.battery.model;

import android.graphics.drawable.Drawable;

/**
 * One app found by the optimize scan: its icon and its process name.
 */
public class AppEntry {
    private Drawable icon;
    private String name;

    public AppEntry(Drawable icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }
}
