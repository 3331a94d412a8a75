/*
 * Gson-mapped workout day made of a burnt-calories string, a day string, a workout flag and four
 * lists of Training: warm-up, training, tabata and cardio. The lists start as empty ArrayLists, so
 * a new instance, or one whose JSON omits a list key, can be iterated without a null check.
 * Setters replace a list outright, and getters return the stored list itself, so changes made
 * through a getter's result affect this object.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExerciseParent {

    /**
     * Calories arrive as a String and are never converted here.
     */
    @SerializedName("burnt_calories")
    @Expose
    private String burntCalories;
    /**
     * An explicit null in the JSON, or a null passed to a setter, replaces the empty list with
     * null.
     */
    @SerializedName("warmUp")
    @Expose
    private List<Training> warmUp = new ArrayList<Training>();
    @SerializedName("training")
    @Expose
    private List<Training> training = new ArrayList<Training>();
    @SerializedName("tabata")
    @Expose
    private List<Training> tabata = new ArrayList<Training>();
    @SerializedName("cardio")
    @Expose
    private List<Training> cardio = new ArrayList<Training>();
    @SerializedName("day")
    @Expose
    private String day;
    /**
     * Primitive boolean, so a missing workout key reads as false rather than null.
     */
    @SerializedName("workout")
    @Expose
    private boolean workout;

    public String getBurntCalories() {
        return burntCalories;
    }

    public void setBurntCalories(String burntCalories) {
        this.burntCalories = burntCalories;
    }

    public List<Training> getTabata() {
        return tabata;
    }

    public void setTabata(List<Training> tabata) {
        this.tabata = tabata;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * 
     * @return
     *     The warmUp
     */
    public List<Training> getWarmUp() {
        return warmUp;
    }

    /**
     * 
     * @param warmUp
     *     The warmUp
     */
    public void setWarmUp(List<Training> warmUp) {
        this.warmUp = warmUp;
    }

    /**
     * 
     * @return
     *     The training
     */
    public List<Training> getTraining() {
        return training;
    }

    /**
     * 
     * @param training
     *     The training
     */
    public void setTraining(List<Training> training) {
        this.training = training;
    }

    /**
     * 
     * @return
     *     The cardio
     */
    public List<Training> getCardio() {
        return cardio;
    }

    /**
     * 
     * @param cardio
     *     The cardio
     */
    public void setCardio(List<Training> cardio) {
        this.cardio = cardio;
    }
    public boolean isWorkout() {
        return workout;
    }

    public void setWorkout(boolean workout) {
        this.workout = workout;
    }
}
