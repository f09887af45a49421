/*
 * Holds a domain and its value as read from JSON by Gson, plus local fields for country code, log
 * and id.
 */
package com.fast.vpn.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemDomain {
    @Expose
    @SerializedName("domain")
    public String domain;
    @Expose
    @SerializedName("value")
    public String value;

    public String countryCode;
    public String log;
    public long id;

    public String getCountryCode() {
        return countryCode;
    }

    public String getDomain() {
        return domain;
    }

    public long getId() {
        return id;
    }

    public String getLog() {
        return log;
    }

    public String getValue() {
        return value;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
