/*
 * One urine test record holding its measure time and the pro, rbcMc and wbcMc values, all as
 * strings with getters and no setters.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class PeeResponse {

    private String measureTime;
    private String pro;
    private String rbcMc;
    private String wbcMc;

    public String getMeasureTime() {
        return measureTime;
    }

    public String getPro() {
        return pro;
    }

    public String getRbcMc() {
        return rbcMc;
    }

    public String getWbcMc() {
        return wbcMc;
    }
}
