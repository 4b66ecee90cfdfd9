/*
 * Holds one warning report as five strings: serial id, device id, end point, command id and
 * result. Each field has a plain getter and setter with no checks or conversion, so a field stays
 * null until it is set and holds whatever text it was given.
 */
package com.zalvorix.zhoulib.gateway;

/**
 * Warning report read by DeviceWarningResponse. Fields are hex text.
 */
public class DeviceWarning1 {
    private String serialId;
    private String deviceId;
    private String endPoint;
    private String commandID;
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

    public String getCommandID() {
        return commandID;
    }

    public void setCommandID(String commandID) {
        this.commandID = commandID;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
