/*
 * Describes one VPN server as listed to the user: address and host name, country and city,
 * connection config, credentials and certificate, and numbers for quality, speed, uptime, ping and
 * score. It extends BaseModel, so each server also carries the inherited selection flag. Most
 * accessors pass fields through; getCountryCode turns null into an empty string and isPremium
 * builds on it, so callers never see a null code from these two.
 */
package com.fast.vpn.model;

import java.io.Serializable;

/**
 * BaseModel is already Serializable, so the repeated interface changes nothing; every field must
 * stay serializable for the model to be written.
 */
public class ServerModel extends BaseModel implements Serializable {
    public long id;
    public String ip;
    public String hostName;
    /**
     * Starts empty rather than null, but setCountryCode can still store null, which the getter
     * masks.
     */
    public String countryCode = "";
    public String countryName;
    public String city;
    public int quality;
    public String configData;
    /**
     * An int flag; only 1 counts in isPremium, so 2 or -1 read as not premium.
     */
    public int premium;
    public long speed;
    public long upTime;
    public int ping;
    public String password;
    public String userName;
    public String operator;
    public String certificate;
    public String image;
    public int score;
    /**
     * Defaults to ServerType.OTHER, code -1, so an unset type stays distinct from VPNGATE's 0.
     */
    public int type = ServerType.OTHER.getValues();

    public String getCertificate() {
        return certificate;
    }

    public String getCity() {
        return city;
    }

    public String getConfigData() {
        return configData;
    }

    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getHostName() {
        return hostName;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIp() {
        return ip;
    }

    public int getPing() {
        return ping;
    }

    public long getSpeed() {
        return speed;
    }

    public int getType() {
        return type;
    }

    public long getUpTime() {
        return upTime;
    }

    public int getPremium() {
        return premium;
    }

    /**
     * A country code of "test" counts as premium whatever the flag holds. A null code reads as
     * empty.
     */
    public boolean isPremium() {
        if (getCountryCode().equalsIgnoreCase("test")) {
            return true;
        }
        // Example: code "US" with premium 1 gives true; code "TEST" with premium 0 also gives true
        // through the branch above.
        return premium == 1;
    }

    public int getQuality() {
        return quality;
    }

    public int getScore() {
        return score;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public String getOperator() {
        return operator;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Starts empty, not null, and getGroup returns it unchanged.
     */
    public String group = "";

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
