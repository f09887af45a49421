/*
 * Describes one installed app or file entry: its package name, label, icon, and flags for user
 * app, selection and file. Identity rests on the package name alone, compared without case, so a
 * list can find an entry whatever its other fields hold.
 */
package com.fast.vpn.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class AppInfoModel {
    public String packname;
    public String appName;
    /**
     * Marked transient, so Java serialization and Gson (which skips transient fields by default)
     * leave the icon out, and it must be set again after a round trip.
     */
    public transient Drawable appIcon;
    public boolean userApp;
    public boolean selected;
    public boolean isFile = false;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackname() {
        return packname;
    }

    public boolean isFile() {
        return isFile;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    /**
     * Two models match when package names match ignoring case. Null, another type or a null
     * package name match nothing.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AppInfoModel)) {
            return false;
        }
        AppInfoModel info = (AppInfoModel) obj;
        // Example: a packname of "com.A" here and "COM.a" in the other model gives true.
        return info.getPackname() != null && info.getPackname().equalsIgnoreCase(getPackname());
    }

}
