/*
 * Carries six traffic figures as strings (total, session and speed, each for upload and download),
 * all null until set.
 */
package com.fast.vpn.model;

public class VpnTrafficModel {
    /**
     * All figures are String, so callers cannot add or compare them without parsing; the setters
     * store the text exactly as given.
     */
    public String uploadTotal;
    public String downloadTotal;
    public String uploadSession;
    public String downloadSession;
    /**
     * Speed values sit beside the totals with no link between them; this class never derives a
     * speed from the session counts.
     */
    public String downloadSpeed;
    public String uploadSpeed;

    public String getDownloadSession() {
        return downloadSession;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public String getDownloadTotal() {
        return downloadTotal;
    }

    public String getUploadSession() {
        return uploadSession;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public String getUploadTotal() {
        return uploadTotal;
    }

    public void setDownloadSession(String downloadSession) {
        this.downloadSession = downloadSession;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public void setDownloadTotal(String downloadTotal) {
        this.downloadTotal = downloadTotal;
    }

    public void setUploadSession(String uploadSession) {
        this.uploadSession = uploadSession;
    }

    public void setUploadSpeed(String uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public void setUploadTotal(String uploadTotal) {
        this.uploadTotal = uploadTotal;
    }
}
