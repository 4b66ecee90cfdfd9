/*
 * One weight record with measure time, bme, bmi, a bmeResult text and comments, read only through
 * getters.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class WeightResponse {

    private String measureTime;
    /**
     * Both figures are doubles, so a value never set reads as 0.0.
     */
    private double bme;
    private double bmi;
    private String bmeResult;
    private String comments;

    public String getMeasureTime() {
        return measureTime;
    }

    public double getBme() {
        return bme;
    }

    public double getBmi() {
        return bmi;
    }

    public String getBmeResult() {
        return bmeResult;
    }

    public String getComments() {
        return comments;
    }
}
