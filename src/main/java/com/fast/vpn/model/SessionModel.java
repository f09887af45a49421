/*
 * Accumulates the record of one VPN session: timings, user and server addresses and locations,
 * device info, traffic totals, a rating, a retry count, reason codes and points. Most string
 * fields start empty rather than null, so reading one before it is set yields an empty string;
 * reasonDetail is the exception. Fields are public and the accessors add no logic, so the fields
 * can be set in any order.
 */
package com.fast.vpn.model;

public class SessionModel {
    /**
     * startTime, endTime, createDate and connectedTime are longs that start at 0; nothing here
     * derives one from another, so any duration must be computed by the caller.
     */
    public long startTime;
    public long endTime;
    public long createDate;
    public long connectedTime;
    public String userIp = "";
    public String serverIp = "";
    public int status;
    public String log = "";
    public String deviceInfo = "";
    /**
     * Taken from the clock in milliseconds at construction, so two sessions created in the same
     * millisecond share an id unless setSessionId replaces it; for example, a clock reading of
     * 1234 gives "1234".
     */
    public String sessionId = "" + System.currentTimeMillis();
    public String userLocation = "";
    public String serverLocation = "";
    public int type;
    /**
     * Both totals start at 0 and are stored as set, with no accumulation in this class.
     */
    public long totalUpload;
    public long totalDownload;
    /**
     * A float that starts at 0.0, so an unrated session and a zero rating look the same.
     */
    public float rating;
    /**
     * Unlike the other strings, starts null.
     */
    public String reasonDetail;
    public int retryCount;
    public int reason;
    public int point;



    public long getConnectedTime() {
        return connectedTime;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLog() {
        return log;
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

    public long getStartTime() {
        return startTime;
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

    public void setConnectedTime(long connectedTime) {
        this.connectedTime = connectedTime;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLog(String log) {
        this.log = log;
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

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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

    public long getTotalUpload() {
        return totalUpload;
    }

    public long getTotalDownload() {
        return totalDownload;
    }

    public void setTotalUpload(long totalUpload) {
        this.totalUpload = totalUpload;
    }

    public void setTotalDownload(long totalDownload) {
        this.totalDownload = totalDownload;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setReasonDetail(String reasonDetail) {
        this.reasonDetail = reasonDetail;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * Starts empty, like ServerModel.group, and passes through unchanged.
     */
    public String group = "";

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
