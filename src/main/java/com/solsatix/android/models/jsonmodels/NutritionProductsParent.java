/*
 * Groups three nested entries under the JSON keys "fat", "carb" and "protein". All three share the
 * Fat type, so the carb and protein entries have the same shape as the fat entry, and any of them
 * may be null when its key is missing.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionProductsParent {

    @SerializedName("fat")
    @Expose
    private Fat fat;
    @SerializedName("carb")
    @Expose
    private Fat carb;
    @SerializedName("protein")
    @Expose
    private Fat protein;

    public Fat getFat() {
        return fat;
    }

    public void setFat(Fat fat) {
        this.fat = fat;
    }

    public Fat getCarb() {
        return carb;
    }

    public void setCarb(Fat carb) {
        this.carb = carb;
    }

    public Fat getProtein() {
        return protein;
    }

    public void setProtein(Fat protein) {
        this.protein = protein;
    }

}
