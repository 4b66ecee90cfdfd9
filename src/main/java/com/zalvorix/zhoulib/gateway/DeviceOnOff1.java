/*
 * Plain holder of five strings (device identity, status and result) with getters and setters and
 * no logic or checks; all fields start null.
 */
package com.zalvorix.zhoulib.gateway;

/**
 * On/off reply read by DeviceOnOffResponse. Fields are hex text.
 */
public class DeviceOnOff1 {
    private String serialId;
    private String deviceId;
    private String endPoint;
    /**
     * Status and result are kept as separate raw strings, and nothing here relates or validates
     * them.
     */
    private String status;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
