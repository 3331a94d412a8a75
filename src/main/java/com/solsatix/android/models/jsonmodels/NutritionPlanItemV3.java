/*
 * Holds one planned meal as Gson reads it. Each field takes the JSON key in its @SerializedName,
 * stays null when that key is missing, and has no setter, so it keeps its parsed value.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One meal of today's recipe plan. Every value is shown as text, so all are strings.
 */
public class NutritionPlanItemV3 {

    /**
     * Kept as text, so comparing two values as strings puts "10" before "2"; convert them first
     * when order matters.
     */
    @SerializedName("mealIndex")
    @Expose
    private String mealIndex;
    @SerializedName("idrecipe")
    @Expose
    private String idrecipe;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("meal")
    @Expose
    private String meal;
    /**
     * A number in the answer still fits, because Gson's String reading stores 350 as "350"; parse
     * it before any arithmetic.
     */
    @SerializedName("calories")
    @Expose
    private String calories;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("difficulty")
    @Expose
    private String difficulty;
    @SerializedName("image")
    @Expose
    private String image;

    public String getMealIndex() {
        return mealIndex;
    }

    public String getIdrecipe() {
        return idrecipe;
    }

    public String getTitle() {
        return title;
    }

    public String getMeal() {
        return meal;
    }

    public String getCalories() {
        return calories;
    }

    public String getTime() {
        return time;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getImage() {
        return image;
    }

}
