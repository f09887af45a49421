package com.fast.vpn.model;

import java.io.Serializable;

/**
 * One answer of the IP-lookup service: the address asked about (query) and where it is. Gson
 * fills it from the service's JSON, and it is stored as JSON under PREF_IP_LOCAL.
 */
public class IpLocalModel implements Serializable {
    /**
     * The field names are the JSON keys Gson reads. A renamed field stays null after parsing.
     */
    public String query;
    public String country;
    public String countryCode;
    public String city;
    public String zip;
    public String timezone;

    public String getQuery() {
        return query;
    }

    /**
     * The only setter: query can be replaced after parsing.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getTimezone() {
        return timezone;
    }
}
