/*
 * Gson model of one blood test reading: its time string and two numeric values.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class BloodResponse {

    private String measureTime;
    /**
     * Doubles, so a value absent from the JSON reads as 0.
     */
    private double wbc;
    private double hgb;

    public String getMeasureTime() {
        return measureTime;
    }

    public double getWbc() {
        return wbc;
    }

    public double getHgb() {
        return hgb;
    }
}
