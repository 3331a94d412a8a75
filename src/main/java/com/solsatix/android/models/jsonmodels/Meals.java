/*
 * Maps the day's answer keys breakfast, morningSnack, lunch, afternoonSnack and dinner to one Meal
 * field each through @SerializedName. There are no setters, so the values stay as Gson set them.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The meals of one day; a meal the plan leaves out is absent and stays null.
 */
public class Meals {

    @SerializedName("breakfast")
    @Expose
    private Meal breakfast;
    @SerializedName("morningSnack")
    @Expose
    private Meal morningSnack;
    @SerializedName("lunch")
    @Expose
    private Meal lunch;
    @SerializedName("afternoonSnack")
    @Expose
    private Meal afternoonSnack;
    @SerializedName("dinner")
    @Expose
    private Meal dinner;

    /**
     * Each getter returns its field as is and may return null, so check the result before use.
     */
    public Meal getBreakfast() {
        return breakfast;
    }

    public Meal getMorningSnack() {
        return morningSnack;
    }

    public Meal getLunch() {
        return lunch;
    }

    public Meal getAfternoonSnack() {
        return afternoonSnack;
    }

    public Meal getDinner() {
        return dinner;
    }

}
