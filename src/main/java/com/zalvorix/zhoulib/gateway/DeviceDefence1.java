/*
 * Plain holder of nine strings with getters and setters and no logic or checks. A reply's device
 * identity, arm model and arming window are stored as given. The start and end times are each
 * split into separate hour and minute strings, and nothing here combines or validates them.
 */
package com.zalvorix.zhoulib.gateway;

/**
 * Arming (defence) reply read by DeviceDefenceResponse. Fields are hex text.
 */
public class DeviceDefence1 {
    /**
     * All fields start null; any field a reader never sets stays null.
     */
    private String serialId;
    private String deviceId;
    private String endPoint;
    private String armModel;
    /**
     * Hour and minute are separate strings, so a caller needs both to form a time and must parse
     * them itself.
     */
    private String armStartTimehour;
    private String armStartTimemin;
    private String armEndTimehour;
    private String armEndTimemin;
    /**
     * Stored as received; this class does not interpret the value.
     */
    private String result;

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getArmModel() {
        return armModel;
    }

    public void setArmModel(String armModel) {
        this.armModel = armModel;
    }

    public String getArmStartTimehour() {
        return armStartTimehour;
    }

    public void setArmStartTimehour(String armStartTimehour) {
        this.armStartTimehour = armStartTimehour;
    }

    public String getArmStartTimemin() {
        return armStartTimemin;
    }

    public void setArmStartTimemin(String armStartTimemin) {
        this.armStartTimemin = armStartTimemin;
    }

    public String getArmEndTimehour() {
        return armEndTimehour;
    }

    public void setArmEndTimehour(String armEndTimehour) {
        this.armEndTimehour = armEndTimehour;
    }

    public String getArmEndTimemin() {
        return armEndTimemin;
    }

    public void setArmEndTimemin(String armEndTimemin) {
        this.armEndTimemin = armEndTimemin;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
