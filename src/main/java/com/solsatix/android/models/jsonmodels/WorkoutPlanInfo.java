/*
 * Read-only Gson model of one plan info page; each of its five text fields is filled from its JSON
 * key and returned unchanged.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One info page of a plan: title, description, image, and its background and text colours as
 * "#rrggbb".
 */
public class WorkoutPlanInfo {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * bgcolor and color stay raw text here. Turning them into colours is left to readers, who must
     * also handle a null value.
     */
    @SerializedName("bgcolor")
    @Expose
    private String bgcolor;
    @SerializedName("color")
    @Expose
    private String color;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getColor() {
        return color;
    }

}
