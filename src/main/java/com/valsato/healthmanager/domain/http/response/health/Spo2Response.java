/*
 * Carries one oxygen-saturation measurement (patient name, saturation, heart rate, measurement
 * time and a comment) as plain accessor pairs with no logic.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class Spo2Response {

    private String comments;
    private String patientName;
    /**
     * spo2 is a double while heartrate is an int, so only the saturation keeps a fractional part.
     */
    private double spo2;
    private int heartrate;
    /**
     * Kept as text in whatever form it was set. Nothing here parses it or checks its format.
     */
    private String measureTime;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public double getSpo2() {
        return spo2;
    }

    public void setSpo2(double spo2) {
        this.spo2 = spo2;
    }

    public int getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(int heartrate) {
        this.heartrate = heartrate;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }
}
