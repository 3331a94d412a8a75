/*
 * Holds the day's intake totals as Gson parses them, each field filled from the JSON key in its
 * annotation. Each getter returns its stored text unchanged, so a key missing from the answer
 * makes its getter return null.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the user has eaten today. Values are numeric text, parsed by the callers.
 */
public class NutritionStats {

    @SerializedName("calories")
    @Expose
    private String calories;
    @SerializedName("proteins")
    @Expose
    private String proteins;
    @SerializedName("carbs")
    @Expose
    private String carbs;
    @SerializedName("fat")
    @Expose
    private String fat;

    public String getCalories() {
        return calories;
    }

    public String getProteins() {
        return proteins;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getFat() {
        return fat;
    }

}
