/*
 * Serializable record of a domain with its country code and numeric id; the strings start null, id
 * starts 0, and the accessors pass values through unchanged.
 */
package com.fast.vpn.model;

import java.io.Serializable;

public class DomainModel implements Serializable {
    public String domain;
    public String countryCode;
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

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setId(long id) {
        this.id = id;
    }
}
