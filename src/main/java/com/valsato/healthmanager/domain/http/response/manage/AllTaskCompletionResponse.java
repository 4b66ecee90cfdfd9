/*
 * Holds four completion values, one per task area, all as Strings with plain accessors and no
 * parsing.
 */
package com.valsato.healthmanager.domain.http.response.manage;

public class AllTaskCompletionResponse {

    /**
     * Text rather than a number, so a caller that compares or sums completions must parse the
     * value and handle null.
     */
    private String nutrition;
    private String fitness;
    private String interventions;
    private String appointment;

    public String getNutrition() {
        return nutrition;
    }

    public void setNutrition(String nutrition) {
        this.nutrition = nutrition;
    }

    public String getFitness() {
        return fitness;
    }

    public void setFitness(String fitness) {
        this.fitness = fitness;
    }

    public String getInterventions() {
        return interventions;
    }

    public void setInterventions(String interventions) {
        this.interventions = interventions;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }
}
