/*
 * Groups metabolic readings, a step count, a score and a nested diabetes assessment as plain
 * getter and setter pairs with no logic. Blood glucose and blood pressure are kept as text rather
 * than numbers, so any parsing or comparison happens elsewhere.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class MetabolicSystem {

    private String bloodGlucose;
    private String bloodPressure;
    /**
     * An int that reads 0 until set, so a missing count cannot be told apart from zero steps.
     */
    private int totalStep;
    /**
     * Declared as Object, so whatever is stored keeps its own runtime type. Check that type before
     * casting.
     */
    private Object urineRoutineResult;
    /**
     * Null until set, so callers reading result or riskFactor through it must check for null
     * first.
     */
    private DiabetesEvaluateResultBean diabetesEvaluateResult;
    private int score;

    public String getBloodGlucose() {
        return bloodGlucose;
    }

    public void setBloodGlucose(String bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public Object getUrineRoutineResult() {
        return urineRoutineResult;
    }

    public void setUrineRoutineResult(Object urineRoutineResult) {
        this.urineRoutineResult = urineRoutineResult;
    }

    public DiabetesEvaluateResultBean getDiabetesEvaluateResult() {
        return diabetesEvaluateResult;
    }

    public void setDiabetesEvaluateResult(DiabetesEvaluateResultBean diabetesEvaluateResult) {
        this.diabetesEvaluateResult = diabetesEvaluateResult;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Static nested class, so it can be created without a MetabolicSystem instance. Both of its
     * values are plain Strings with no parsing.
     */
    public static class DiabetesEvaluateResultBean {

        private String result;
        private String riskFactor;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRiskFactor() {
            return riskFactor;
        }

        public void setRiskFactor(String riskFactor) {
            this.riskFactor = riskFactor;
        }
    }
}
