/*
 * Models a session summary read from JSON: counts, calories, time and a list of chart points. Gson
 * fills the fields by key, and the accessors pass values through unchanged. The types are mixed:
 * recipes, created, calories and completed are Strings, while total, missed, caloriesBurnt and
 * sessionTime are Integers. Comparing completed with total therefore needs a parse first.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SessionsInfo {
    @SerializedName("recipes")
    @Expose
    private String recipes;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("calories")
    @Expose
    private String calories;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * A String while the sibling counts are Integer; for example, completed "3" and total 5 must
     * be combined through Integer.parseInt, which throws NumberFormatException on non-numeric
     * text.
     */
    @SerializedName("completed")
    @Expose
    private String completed;
    @SerializedName("missed")
    @Expose
    private Integer missed;
    /**
     * Snake-case keys such as calories_burnt and session_time reach the camel-case fields only
     * through the annotation.
     */
    @SerializedName("calories_burnt")
    @Expose
    private Integer caloriesBurnt;
    @SerializedName("session_time")
    @Expose
    private Integer sessionTime;
    /**
     * Stays null when the key is absent, so iterating the result of getChartData needs a null
     * check.
     */
    @SerializedName("chartData")
    @Expose
    private List<ChartDatum> chartData = null;

    public String getRecipes() {
        return recipes;
    }

    public void setRecipes(String recipes) {
        this.recipes = recipes;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public Integer getMissed() {
        return missed;
    }

    public void setMissed(Integer missed) {
        this.missed = missed;
    }

    public Integer getCaloriesBurnt() {
        return caloriesBurnt;
    }

    public void setCaloriesBurnt(Integer caloriesBurnt) {
        this.caloriesBurnt = caloriesBurnt;
    }

    public Integer getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(Integer sessionTime) {
        this.sessionTime = sessionTime;
    }

    public List<ChartDatum> getChartData() {
        return chartData;
    }

    public void setChartData(List<ChartDatum> chartData) {
        this.chartData = chartData;
    }

}
