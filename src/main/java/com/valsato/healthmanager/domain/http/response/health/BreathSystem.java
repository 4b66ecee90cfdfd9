/*
 * Holds a set of breathing-related values and a score as private fields, each with one getter and
 * one setter, and no validation or other logic.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class BreathSystem {

    private String lung;
    /**
     * Stored as an int, so a fractional value cannot be kept. Like the other primitive fields, it
     * reads 0 until it is set, which looks the same as a real zero.
     */
    private int pm2_5;
    private double temperature;
    /**
     * Declared as Object, so any value can be stored here. Callers must check its runtime type
     * before casting it.
     */
    private Object copdEvaluateResult;
    /**
     * Reads 0 until set. No range is enforced.
     */
    private int score;

    public String getLung() {
        return lung;
    }

    public void setLung(String lung) {
        this.lung = lung;
    }

    public int getPm2_5() {
        return pm2_5;
    }

    public void setPm2_5(int pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public Object getCopdEvaluateResult() {
        return copdEvaluateResult;
    }

    public void setCopdEvaluateResult(Object copdEvaluateResult) {
        this.copdEvaluateResult = copdEvaluateResult;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
