/*
 * Wraps a failure as a numeric id and a message for display or logging. The no-argument
 * constructor leaves id 0 and msg "default"; the throwable constructor fills both.
 */
package com.fast.vpn.model;

import java.net.SocketTimeoutException;

public class ErrorModel {
    public static final int TIMEOUT = 1;
    public String msg = "default";
    public int id;
    public Throwable throwable;

    public ErrorModel() {
    }

    /**
     * Any throwable, timeout or not, ends with id TIMEOUT and the same connection message; a null
     * argument fails instanceof and takes the else branch.
     */
    public ErrorModel(Throwable throwable) {
        this.throwable = throwable;
        if (throwable instanceof SocketTimeoutException) {
            id = TIMEOUT;
            msg = "Failed to connect to server";
        } else {
            id = TIMEOUT;
            msg = "Failed to connect to server";
        }
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "ErrorModel{" +
                "id=" + id +
                ", msg='" + msg + '\'' +
                '}';
    }
}
