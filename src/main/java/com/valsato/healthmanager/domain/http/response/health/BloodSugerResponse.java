/*
 * Gson model of one blood sugar record. Gson fills its fields by name from the JSON, and it has
 * getters only.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class BloodSugerResponse {

    private String measureTime;
    private String mealType;
    /**
     * limosis and afterMeal are doubles, so an absent value reads as 0. bgValue and comments are
     * strings and read as null.
     */
    private double limosis;
    private double afterMeal;
    private String bgValue;
    private String comments;

    public String getMeasureTime() {
        return measureTime;
    }

    public String getMealType() {
        return mealType;
    }

    public double getLimosis() {
        return limosis;
    }

    public double getAfterMeal() {
        return afterMeal;
    }

    public String getBgValue() {
        return bgValue;
    }

    public String getComments() {
        return comments;
    }
}
