package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The weekdays of one workout program: its id, place (1 gym, 2 home) and days as text such as
 * "1,3,5".
 */
public class WorkoutDays {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("place")
    @Expose
    private int place;
    @SerializedName("days")
    @Expose
    private String days;

    public int getId() {
        return id;
    }

    public int getPlace() {
        return place;
    }

    public String getDays() {
        return days;
    }

}
