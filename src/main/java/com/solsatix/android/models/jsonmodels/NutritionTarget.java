/*
 * Holds one nutrition goal read from JSON: ids, a title, macro and calorie totals, a meal count,
 * basal calories, day counters, an active marker, a creation time, an expired flag, graph data, a
 * weight prediction, a plan id and nested stats. Snake-case JSON keys map to camel-case fields
 * through @SerializedName. Every accessor passes its value through unchanged, so no totals are
 * checked against each other here.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionTarget {

    /**
     * Numeric fields are boxed, so a missing key leaves null, and assigning such a getter result
     * to an int or double throws NullPointerException.
     */
    @SerializedName("idnutritiongoal")
    @Expose
    private Integer idnutritiongoal;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("iduser")
    @Expose
    private Integer iduser;
    @SerializedName("total_calories")
    @Expose
    private Double totalCalories;
    @SerializedName("total_proteins")
    @Expose
    private Double totalProteins;
    @SerializedName("total_fat")
    @Expose
    private Double totalFat;
    @SerializedName("total_carbs")
    @Expose
    private Double totalCarbs;
    @SerializedName("total_meals")
    @Expose
    private Integer totalMeals;
    @SerializedName("theoric_basal_calories")
    @Expose
    private Double theoricBasalCalories;
    /**
     * calories comes from its own key "calories" and is stored apart from totalCalories; nothing
     * here derives one from the other.
     */
    @SerializedName("calories")
    @Expose
    private Double calories;
    @SerializedName("days")
    @Expose
    private Integer days;
    /**
     * active is an Integer rather than a Boolean, so callers compare it with a number.
     */
    @SerializedName("active")
    @Expose
    private Integer active;

    /**
     * created is raw text, not a parsed date.
     */
    @SerializedName("created")
    @Expose
    private String created;
    /**
     * The JSON key "expired" fills the field named expire, whose accessors are getExpire and
     * setExpire.
     */
    @SerializedName("expired")
    @Expose
    private Boolean expire;
    @SerializedName("day")
    @Expose
    private Integer day;
    @SerializedName("graphData")
    @Expose
    private GraphData graphData;
    /**
     * weightPrediction is free text here, and no number is parsed from it.
     */
    @SerializedName("weightPrediction")
    @Expose
    private String weightPrediction;

    /**
     * idplan is a String while idnutritiongoal and iduser are Integers, so these ids cannot be
     * compared without a conversion.
     */
    @SerializedName("idplan")
    @Expose
    private String idplan;


    public String getIdplan() {
        return idplan;
    }

    public void setIdplan(String idplan) {
        this.idplan = idplan;
    }

    public String getWeightPrediction() {
        return weightPrediction;
    }

    public void setWeightPrediction(String weightPrediction) {
        this.weightPrediction = weightPrediction;
    }

    public NutritionStats getNutritionStats() {
        return nutritionStats;
    }

    public void setNutritionStats(NutritionStats nutritionStats) {
        this.nutritionStats = nutritionStats;
    }

    /**
     * Filled from the JSON key "stats". The field sits between accessors, but its position has no
     * effect on Gson mapping.
     */
    @SerializedName("stats")
    @Expose
    private NutritionStats nutritionStats;

    public Boolean getExpire() {
        return expire;
    }

    public void setExpire(Boolean expire) {
        this.expire = expire;
    }
    public GraphData getGraphData() {
        return graphData;
    }

    public void setGraphData(GraphData graphData) {
        this.graphData = graphData;
    }

    public Integer getIdnutritiongoal() {
        return idnutritiongoal;
    }

    public void setIdnutritiongoal(Integer idnutritiongoal) {
        this.idnutritiongoal = idnutritiongoal;
    }

    public Integer getIduser() {
        return iduser;
    }

    public void setIduser(Integer iduser) {
        this.iduser = iduser;
    }

    public Double getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(Double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public Double getTotalProteins() {
        return totalProteins;
    }

    public void setTotalProteins(Double totalProteins) {
        this.totalProteins = totalProteins;
    }

    public Double getTotalFat() {
        return totalFat;
    }

    public void setTotalFat(Double totalFat) {
        this.totalFat = totalFat;
    }

    public Double getTotalCarbs() {
        return totalCarbs;
    }

    public void setTotalCarbs(Double totalCarbs) {
        this.totalCarbs = totalCarbs;
    }

    public Integer getTotalMeals() {
        return totalMeals;
    }

    public void setTotalMeals(Integer totalMeals) {
        this.totalMeals = totalMeals;
    }

    public Double getTheoricBasalCalories() {
        return theoricBasalCalories;
    }

    public void setTheoricBasalCalories(Double theoricBasalCalories) {
        this.theoricBasalCalories = theoricBasalCalories;
    }

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
