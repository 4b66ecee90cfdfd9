/*
 * One sleep record with measure time, sound, light and total sleep amounts and a result text, read
 * only through getters.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class SleepResponse {

    private String measureTime;
    /**
     * The amounts are ints, so a value never set reads as 0.
     */
    private int sound;
    private int light;
    private int totalSleep;
    private String result;

    public String getMeasureTime() {
        return measureTime;
    }

    public int getSound() {
        return sound;
    }

    public int getLight() {
        return light;
    }

    public int getTotalSleep() {
        return totalSleep;
    }

    public String getResult() {
        return result;
    }
}
