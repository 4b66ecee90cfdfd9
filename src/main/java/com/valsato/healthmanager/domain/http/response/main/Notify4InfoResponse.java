/*
 * One notice item with an int bizType, a start time string and a description, read only through
 * getters.
 */
package com.valsato.healthmanager.domain.http.response.main;

public class Notify4InfoResponse {

    private int bizType;
    private String startTimeStr;
    private String bizDesc;

    public int getBizType() {
        return bizType;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getBizDesc() {
        return bizDesc;
    }
}
