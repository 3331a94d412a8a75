/*
 * Represents one meal slot from JSON with its index, label, calories, icon, a selection flag and a
 * nested nutrition selection. isMealCreated derives its answer from that nested selection alone.
 */
package com.solsatix.android.models.jsonmodels;

import com.solsatix.android.models.MealsOriginSelection;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MealItem {

    @SerializedName("meal_index")
    @Expose
    private String mealIndex;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("calories")
    @Expose
    private Double calories;

    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("isSelected")
    @Expose
    private Boolean isSelected;
    private boolean isMealAlreadyCreated = false;

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public String getMealIndex() {
        return mealIndex;
    }

    public void setMealIndex(String mealIndex) {
        this.mealIndex = mealIndex;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns the field filled from the JSON key "nutrition"; its getter and setter carry
     * different names, getSelection and setNutrition.
     */
    public MealsOriginSelection getSelection() {
        return nutrition;
    }

    public void setNutrition(MealsOriginSelection nutrition) {
        this.nutrition = nutrition;
    }

    @SerializedName("nutrition")
    @Expose
    private MealsOriginSelection nutrition;

    /**
     * True when any of the protein, fat or carb flags of the nutrition selection is true; for
     * example, protein false, fat true and carb false gives true. It calls getSelection up to
     * three times, so nutrition must be non-null.
     */
    public boolean isMealCreated() {
        return getSelection().getProtein() || getSelection().getFat() || getSelection().getCarb();
    }
}
