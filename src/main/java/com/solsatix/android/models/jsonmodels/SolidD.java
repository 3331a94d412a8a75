/*
 * Models one food or liquid entry read from JSON, with name, description, quantity, calorie count
 * and macro values. Gson writes the fields directly, while several getters reshape values on the
 * way out: the two names pass through Utilities.capFirstChacrector, and Utilities.douboleToString
 * turns the three Double macros into Strings. Gson reads and writes fields rather than getters, so
 * serializing this object emits the raw values, not the reshaped ones.
 */
package com.solsatix.android.models.jsonmodels;

import com.solsatix.android.Utilities;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SolidD {

    /**
     * The Java name icone differs from the JSON key icon; only the annotation links them.
     */
    @Expose
    @SerializedName("icon")
    private String icone;
    @Expose
    @SerializedName("foodName")
    private String foodName;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("quantity")
    private String quantity;
    @Expose
    @SerializedName("calories")
    private Integer calories;
    @Expose
    @SerializedName("proteins")
    private Double proteins;
    @Expose
    @SerializedName("fats")
    private Double fats;
    @Expose
    @SerializedName("carbs")
    private Double carbs;
    @Expose
    @SerializedName("additionalInformation")
    private String additionalInformation;

    @Expose
    @SerializedName("liquidName")
    private String liquidName;


    public String getIcone() {
        return icone;
    }

    public void setIcone(String icone) {
        this.icone = icone;
    }

    /**
     * Builds the reshaped text on each call without storing it, so the field keeps the payload's
     * original casing.
     */
    public String getFoodName() {
        return Utilities.capFirstChacrector(foodName);
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public Integer getCalories() {
        return calories;
    }

    public void setCalories(Integer calories) {
        this.calories = calories;
    }

    /**
     * Returns a String while the setter takes a Double, so a value cannot be copied with
     * getProteins into setProteins; fats and carbs have the same split.
     */
    public String getProteins() {
        return Utilities.douboleToString(proteins);
    }

    public void setProteins(Double proteins) {
        this.proteins = proteins;
    }

    public String getFats() {
        return Utilities.douboleToString(fats);
    }

    public void setFats(Double fats) {
        this.fats = fats;
    }

    public String getCarbs() {
        return Utilities.douboleToString(carbs);
    }

    public void setCarbs(Double carbs) {
        this.carbs = carbs;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    /**
     * Transformed the same way as getFoodName, leaving the stored liquidName unchanged.
     */
    public String getLiquidName() {
        return Utilities.capFirstChacrector(liquidName);
    }

    public void setLiquidName(String liquidName) {
        this.liquidName = liquidName;
    }
}
