/*
 * Records a single ping or connection test: the address tried, user and server IPs and locations,
 * a session id, device info, status and type codes, and two state snapshots taken before and
 * after. Every field is public and the accessors read and write them unchanged, with no checks on
 * range or null.
 */
package com.fast.vpn.model;

public class PingModel {
    public String address;
    /**
     * Both snapshots are stored by reference, so later changes to the passed objects show through
     * this model.
     */
    public PingStateModel after;
    public PingStateModel before;
    /**
     * Starts at 0 until set; nothing here fills it from the clock.
     */
    public long creteDate;
    public String deviceInfo;
    /**
     * Starts at 0; no code here assigns ids.
     */
    public long id;
    public String note;
    public String serverIp;
    public String serverLocation;
    /**
     * Stored as text, unlike the numeric id, and starts null.
     */
    public String sessionId;
    /**
     * status and type are plain ints with no enum bound here, so any value is accepted.
     */
    public int status;
    public int type;
    public String userIp;
    public String userLocation;

    public String getAddress() {
        return address;
    }

    public PingStateModel getAfter() {
        return after;
    }

    public PingStateModel getBefore() {
        return before;
    }

    public long getCreteDate() {
        return creteDate;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public long getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getServerLocation() {
        return serverLocation;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUserIp() {
        return userIp;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAfter(PingStateModel after) {
        this.after = after;
    }

    public void setBefore(PingStateModel before) {
        this.before = before;
    }

    public void setCreteDate(long creteDate) {
        this.creteDate = creteDate;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setServerLocation(String serverLocation) {
        this.serverLocation = serverLocation;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }
}
