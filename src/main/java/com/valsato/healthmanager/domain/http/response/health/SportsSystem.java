/*
 * Holds movement-related values and a score as plain fields with getters and setters, and no
 * behaviour.
 */
package com.valsato.healthmanager.domain.http.response.health;

public class SportsSystem {

    /**
     * Mixes snake_case field names with camelCase ones. Each accessor mirrors its field's name
     * exactly, as in getBone_density and getTotal_step.
     */
    private String bone_density;
    /**
     * An int that reads 0 until set.
     */
    private int total_step;
    private String muscularMovement;
    private int score;

    public String getBone_density() {
        return bone_density;
    }

    public void setBone_density(String bone_density) {
        this.bone_density = bone_density;
    }

    public int getTotal_step() {
        return total_step;
    }

    public void setTotal_step(int total_step) {
        this.total_step = total_step;
    }

    public String getMuscularMovement() {
        return muscularMovement;
    }

    public void setMuscularMovement(String muscularMovement) {
        this.muscularMovement = muscularMovement;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
