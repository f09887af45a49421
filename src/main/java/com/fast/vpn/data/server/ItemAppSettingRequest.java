/*
 * Request body for the app-settings endpoint, carrying the country code, IP, device brand, OS and
 * app versions, a free-text note and a list of domains that failed.
 */
package com.fast.vpn.data.server;

import com.fast.vpn.model.ItemDomain;

import java.util.List;

public class ItemAppSettingRequest {

    public String countryCode;
    public int appVersion;
    public String ip;
    public String androidBrand;
    public String note;
    public int androidVersion;
    public List<ItemDomain> listErrorDomain;


    /**
     * Strings start empty rather than null, so Gson sends them as empty strings. The version ints
     * stay 0, and listErrorDomain stays null, which Gson's default configuration leaves out of the
     * JSON.
     */
    public ItemAppSettingRequest() {
        this.countryCode = "";
        this.ip = "";
        this.androidBrand = "";
        this.note = "";
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAndroidBrand() {
        return androidBrand;
    }

    public void setAndroidBrand(String androidBrand) {
        this.androidBrand = androidBrand;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    /**
     * Null unless set, in which case the field is absent from the serialized request.
     */
    public List<ItemDomain> getListErrorDomain() {
        return listErrorDomain;
    }

    public void setListErrorDomain(List<ItemDomain> listErrorDomain) {
        this.listErrorDomain = listErrorDomain;
    }
}
