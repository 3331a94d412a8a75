package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A time span of the grocery list: name is shown, value is sent as the time query.
 */
public class TimeOption {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

}
