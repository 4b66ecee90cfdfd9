/*
 * One blood pressure record: measure time, systolic, diastolic, heart rate and comments, read only
 * through getters.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class PressureResponse {

    private String measureTime;
    /**
     * The three readings are ints, so a value never set reads as 0 rather than null.
     */
    private int systolic;
    private int diastolic;
    private int heartRate;
    private String comments;

    public String getMeasureTime() {
        return measureTime;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getComments() {
        return comments;
    }
}
