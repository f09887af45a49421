/*
 * Pairs a keyword with a package name; both public fields start null, and the accessors read and
 * write them unchanged.
 */
package com.fast.vpn.model;

public class AppBlockModel {
    public String keyword;
    public String packageName;

    public String getKeyword() {
        return keyword;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
