package com.fast.vpn.model;

/**
 * Summary of one ping run: times in milliseconds and packet counts. PingModel carries one for
 * the run before a session and one for the run after it.
 */
public class PingStateModel {
    /**
     * Times are float milliseconds, e.g. 12.5.
     */
    public float avgTime;
    public float maxTime;
    public float minTime;
    /**
     * Loss is packetLost out of packetTotal: 2 of 10 is 20 %. When packetTotal is 0, that ratio
     * would divide by zero.
     */
    public long packetLost;
    public long packetTotal;

    public float getAvgTime() {
        return avgTime;
    }

    public void setAvgTime(float avgTime) {
        this.avgTime = avgTime;
    }

    public float getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(float maxTime) {
        this.maxTime = maxTime;
    }

    public float getMinTime() {
        return minTime;
    }

    public void setMinTime(float minTime) {
        this.minTime = minTime;
    }

    public long getPacketLost() {
        return packetLost;
    }

    public void setPacketLost(long packetLost) {
        this.packetLost = packetLost;
    }

    public long getPacketTotal() {
        return packetTotal;
    }

    public void setPacketTotal(long packetTotal) {
        this.packetTotal = packetTotal;
    }
}
