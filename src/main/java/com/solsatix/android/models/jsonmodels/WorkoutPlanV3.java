/*
 * Top-level container read by Gson that groups a title and subtitle with lists of programs, plan
 * categories and free wods, plus a recommended program and a simulator. Only getWorkouts guards
 * against an absent key; the other getters return null when their key was missing.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WorkoutPlanV3 {

    /**
     * The answers_given key fills this field, and its accessors keep the same spelling,
     * getAsnwerGiven and setAsnwerGiven.
     */
    @SerializedName("answers_given")
    @Expose
    private Boolean asnwerGiven;

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("workouts")
    @Expose
    private List<WorkoutV3Program> workouts = null;
    @SerializedName("simulator")
    @Expose
    private Simulator simulator;

    public List<PopularPlanCategory> getPopularPlanCategories() {
        return popularPlanCategories;
    }

    public void setPopularPlanCategories(List<PopularPlanCategory> popularPlanCategories) {
        this.popularPlanCategories = popularPlanCategories;
    }

    /**
     * The plans key fills popularPlanCategories, and the free_wods and recommended keys below fill
     * freeWods and recommendedProgram. The explicit null initializers match Java's default.
     */
    @SerializedName("plans")
    @Expose
    private List<PopularPlanCategory> popularPlanCategories = null;

    public List<FreeWod> getFreeWods() {
        return freeWods;
    }

    public void setFreeWods(List<FreeWod> freeWods) {
        this.freeWods = freeWods;
    }

    @SerializedName("free_wods")
    @Expose
    private List<FreeWod> freeWods = null;


    public RecommendedProgram getRecommendedProgram() {

        return recommendedProgram;
    }

    public void setRecommendedProgram(RecommendedProgram recommendedProgram) {
        this.recommendedProgram = recommendedProgram;
    }

    @SerializedName("recommended")
    @Expose
    private RecommendedProgram recommendedProgram = null;

    public Boolean getAsnwerGiven() {
        return asnwerGiven;
    }

    public void setAsnwerGiven(Boolean asnwerGiven) {
        this.asnwerGiven = asnwerGiven;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * When the list is missing, each call returns a new empty ArrayList without storing it, so
     * items a caller adds to it are lost and the field stays null. When the list is present, the
     * stored list itself is returned.
     */
    public List<WorkoutV3Program> getWorkouts() {
        if(workouts==null){
            return new ArrayList<>();
        }
        return workouts;
    }

    public void setWorkouts(List<WorkoutV3Program> workouts) {
        this.workouts = workouts;
    }

    public Simulator getSimulator() {
        return simulator;
    }

    public void setSimulator(Simulator simulator) {
        this.simulator = simulator;
    }

}
