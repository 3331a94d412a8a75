package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bar of a profile chart: its label and value. The value may be fractional; the chart cuts it
 * to an int.
 */
public class ChartItem {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private Double value;

    public String getName() {
        return name;
    }

    public Double getValue() {
        return value;
    }

}
