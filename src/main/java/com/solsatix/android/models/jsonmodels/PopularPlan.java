/*
 * Read-only Gson model of one plan card: each field is filled from the JSON key in its annotation
 * and returned as is by its getter.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A popular workout plan: title, length in weeks, image, id and place (1 gym, other home).
 */
public class PopularPlan {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * weeks is boxed, so it stays null when the key is missing, and unboxing it then throws a
     * NullPointerException.
     */
    @SerializedName("weeks")
    @Expose
    private Integer weeks;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * id and location are primitives, so an absent key reads as 0; a location of 0 therefore falls
     * in the home case.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("location")
    @Expose
    private int location;

    public String getTitle() {
        return title;
    }

    public Integer getWeeks() {
        return weeks;
    }

    public String getImage() {
        return image;
    }

    public int getId() {
        return id;
    }

    public int getLocation() {
        return location;
    }

}
