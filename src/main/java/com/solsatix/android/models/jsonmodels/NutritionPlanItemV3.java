package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One meal of today's recipe plan. Every value is shown as text, so all are strings.
 */
public class NutritionPlanItemV3 {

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

    public void setMealIndex(String mealIndex) {
        this.mealIndex = mealIndex;
    }

    public String getIdrecipe() {
        return idrecipe;
    }

    public void setIdrecipe(String idrecipe) {
        this.idrecipe = idrecipe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
