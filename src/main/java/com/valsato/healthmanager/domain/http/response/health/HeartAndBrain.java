/*
 * Carries one combined reading of blood pressure, heart rate, electrocardiogram, sleep, step total
 * and score, together with a list of evaluation result strings, all exposed only through getters.
 */
package com.valsato.healthmanager.domain.http.response.health;

import java.util.List;

public class HeartAndBrain {

    private String bloodPressure;
    private int heartRate;
    /**
     * Typed as Object, so a caller must check its runtime type and cast before use.
     */
    private Object electroCardiogram;
    private String sleep;
    private int total_step;
    private int score;
    /**
     * Null, not an empty list, when never set.
     */
    private List<String> heartDiseaseEvaluateResult;

    public String getBloodPressure() {
        return bloodPressure;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public Object getElectroCardiogram() {
        return electroCardiogram;
    }

    public String getSleep() {
        return sleep;
    }

    public int getTotal_step() {
        return total_step;
    }

    public int getScore() {
        return score;
    }

    public List<String> getHeartDiseaseEvaluateResult() {
        return heartDiseaseEvaluateResult;
    }
}
