package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of the session statistics chart: its calories, its colour as "#rrggbb" and its day name.
 */
public class ChartDatum {

    @SerializedName("calories")
    @Expose
    private Double calories;
    @SerializedName("colorHashCode")
    @Expose
    private String colorHashCode;
    @SerializedName("dayName")
    @Expose
    private String dayName;

    public Double getCalories() {
        return calories;
    }

    public String getColorHashCode() {
        return colorHashCode;
    }

    public String getDayName() {
        return dayName;
    }

}
