/*
 * Describes one meal read from JSON: a title, a seasoning flag, a description, a supplement list,
 * solid and liquid component lists, macro totals, calories and an icon. Fields map to JSON keys
 * through @SerializedName. The getters and setters only pass values through, and no totals are
 * computed from the lists.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Meal {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("seasoning")
    @Expose
    private Boolean seasoning;
    @SerializedName("generalDescription")
    @Expose
    private String generalDescription;
    /**
     * Elements are untyped, so with Gson a JSON object here becomes a map rather than a model
     * class, and callers must check each element's runtime type before casting.
     */
    @SerializedName("dietarySupplement")
    @Expose
    private List<Object> dietarySupplement = null;
    @SerializedName("solid")
    @Expose
    private List<Solid> solid = null;
    /**
     * Liquid items use the same Solid type as solid items. Both lists start null and stay null
     * when their key is absent, so callers must check before iterating.
     */
    @SerializedName("liquid")
    @Expose
    private List<Solid> liquid = null;
    /**
     * The JSON keys "proteins", "fats" and "carbs" fill fields named totalProteins, totalFat and
     * totalCarbs, so parsing depends on the annotation and not on the Java name. A boxed Double
     * stays null when its key is missing, and unboxing it then throws.
     */
    @SerializedName("proteins")
    @Expose
    private Double totalProteins;
    @SerializedName("fats")
    @Expose
    private Double totalFat;
    @SerializedName("carbs")
    @Expose
    private Double totalCarbs;
    @SerializedName("calories")
    @Expose
    private Double calories;


    @SerializedName("icon")
    @Expose
    private String icon;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getSeasoning() {
        return seasoning;
    }

    public void setSeasoning(Boolean seasoning) {
        this.seasoning = seasoning;
    }

    public String getGeneralDescription() {
        return generalDescription;
    }

    public void setGeneralDescription(String generalDescription) {
        this.generalDescription = generalDescription;
    }

    public List<Object> getDietarySupplement() {
        return dietarySupplement;
    }

    public void setDietarySupplement(List<Object> dietarySupplement) {
        this.dietarySupplement = dietarySupplement;
    }

    public List<Solid> getSolid() {
        return solid;
    }

    public void setSolid(List<Solid> solid) {
        this.solid = solid;
    }

    public List<Solid> getLiquid() {
        return liquid;
    }

    public void setLiquid(List<Solid> liquid) {
        this.liquid = liquid;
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

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
