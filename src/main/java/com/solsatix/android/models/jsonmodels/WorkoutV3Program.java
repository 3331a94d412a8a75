/*
 * Gson model of one workout program in the user's list, holding its id, title, image, place and
 * progress. Each getter returns its field exactly as parsed.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's workout programs: place (1 gym, 2 home), current day of days, rest and
 * expired flags.
 */
public class WorkoutV3Program {

    /**
     * idworkout is boxed, so it is null when the key is missing, and unboxing it into an int then
     * throws a NullPointerException.
     */
    @SerializedName("idworkout")
    @Expose
    private Integer idworkout;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("workout_place")
    @Expose
    private int workoutPlace;
    /**
     * day and days are ints that read 0 when absent. For example, day 3 with days 12 means the
     * third day of a twelve-day program.
     */
    @SerializedName("day")
    @Expose
    private int day;
    @SerializedName("days")
    @Expose
    private int days;
    /**
     * rest and expired are primitives, so each reads false when its key is missing.
     */
    @SerializedName("rest")
    @Expose
    private boolean rest;
    @SerializedName("expired")
    @Expose
    private boolean expired;

    public Integer getIdworkout() {
        return idworkout;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getWorkoutPlace() {
        return workoutPlace;
    }

    public int getDay() {
        return day;
    }

    public int getDays() {
        return days;
    }

    public boolean getRest() {
        return rest;
    }

    public boolean getExpired() {
        return expired;
    }

}
