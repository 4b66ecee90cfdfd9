/*
 * One heart rate record with its id, measure time and result, all kept as strings and read only
 * through getters.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class HeartRateResponse {

    private String id;
    private String measureTime;
    private String result;

    public String getId() {
        return id;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getResult() {
        return result;
    }
}
