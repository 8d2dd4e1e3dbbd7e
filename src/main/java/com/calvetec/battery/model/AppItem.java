/*
 * Mutable bean for one row of the task killer. Every field starts as null or false and is filled
 * through the setters by whoever builds the list. The selected flag holds whether the user has
 * picked the row.
 */
package com.calvetec.battery.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the task killer. The code-size text is what the row shows as the app's size.
 */
public class AppItem {
    private String processName;
    private String codeSize;
    private String cacheSize;
    private String updateTime;
    private String appName;
    private Drawable icon;
    /**
     * Starts as false, so a new row begins unpicked until setSelected(true) is called.
     */
    private boolean selected;

    public String getProcessName() {
        return this.processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getCodeSize() {
        return this.codeSize;
    }

    public void setCodeSize(String codeSize) {
        this.codeSize = codeSize;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
