/*
 * One activity record with measure time, step count, consumed heat, burnFat and comments, read
 * only through getters.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class SportsResponse {

    private String measureTime;
    private int stepCount;
    /**
     * Kept as a float while burnFat stays a string, so the two are read differently.
     */
    private float consumeHeat;
    private String burnFat;
    private String comments;

    public String getMeasureTime() {
        return measureTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public float getConsumeHeat() {
        return consumeHeat;
    }

    public String getBurnFat() {
        return burnFat;
    }

    public String getComments() {
        return comments;
    }
}
