/*
 * Plain holder of sixteen fields with getters and setters and no logic. It holds a device's
 * identifiers, version strings, power source and three variable-length texts, each paired with an
 * int length. The setters are independent, so nothing here keeps a length in step with its text;
 * whoever fills the object must set both.
 */
package com.zalvorix.zhoulib.gateway;

/**
 * Device details read by GetDeviceInfoResponse. Fields are hex text; the lengths count bytes.
 * A zero length leaves manufacturername or modelidentifier null and datecode "".
 */
public class DeviceInfo {
    private String serialId;
    private String deviceId;
    private String endPoint;
    private String shoraddr;
    private String profileId;
    private String zclVersion;
    private String applicationVersion;
    private String stackVersion;
    private String hwVersion;
    /**
     * Counts bytes, not characters of the hex text, so it is not the text's length() and must not
     * be checked against it.
     */
    private int manufacturernamelen;
    private String manufacturername;
    /**
     * Pairs with modelidentifier in the same way manufacturernamelen pairs with manufacturername.
     */
    private int modelidentifierlen;
    private String modelidentifier;
    /**
     * Unlike the other two pairs, a zero here goes with an empty string rather than null, so
     * callers must handle both cases.
     */
    private int datecodelen;
    private String datecode;
    /**
     * Stored as received; nothing here decodes the power source.
     */
    private String powersource;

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

    public String getShoraddr() {
        return shoraddr;
    }

    public void setShoraddr(String shoraddr) {
        this.shoraddr = shoraddr;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getZclVersion() {
        return zclVersion;
    }

    public void setZclVersion(String zclVersion) {
        this.zclVersion = zclVersion;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getStackVersion() {
        return stackVersion;
    }

    public void setStackVersion(String stackVersion) {
        this.stackVersion = stackVersion;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    public int getManufacturernamelen() {
        return manufacturernamelen;
    }

    public void setManufacturernamelen(int manufacturernamelen) {
        this.manufacturernamelen = manufacturernamelen;
    }

    public String getManufacturername() {
        return manufacturername;
    }

    public void setManufacturername(String manufacturername) {
        this.manufacturername = manufacturername;
    }

    public int getModelidentifierlen() {
        return modelidentifierlen;
    }

    public void setModelidentifierlen(int modelidentifierlen) {
        this.modelidentifierlen = modelidentifierlen;
    }

    public String getModelidentifier() {
        return modelidentifier;
    }

    public void setModelidentifier(String modelidentifier) {
        this.modelidentifier = modelidentifier;
    }

    public int getDatecodelen() {
        return datecodelen;
    }

    public void setDatecodelen(int datecodelen) {
        this.datecodelen = datecodelen;
    }

    public String getDatecode() {
        return datecode;
    }

    public void setDatecode(String datecode) {
        this.datecode = datecode;
    }

    public String getPowersource() {
        return powersource;
    }

    public void setPowersource(String powersource) {
        this.powersource = powersource;
    }
}
