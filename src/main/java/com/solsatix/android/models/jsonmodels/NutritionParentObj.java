/*
 * Pairs a day value, kept as a string, with that day's Meals object, read from the JSON keys "day"
 * and "meals"; either is null when its key is absent.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionParentObj {

    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("meals")
    @Expose
    private Meals meals;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Meals getMeals() {
        return meals;
    }

    public void setMeals(Meals meals) {
        this.meals = meals;
    }

}
