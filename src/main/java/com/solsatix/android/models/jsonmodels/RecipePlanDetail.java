/*
 * Read-only Gson model of a plan's detail page: three titles, a description, an image and a list
 * of bullet texts, each filled from the JSON key of the same name.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Detail of a recipe plan; each description2 entry is shown as a bullet.
 */
public class RecipePlanDetail {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title2")
    @Expose
    private String title2;
    @SerializedName("title3")
    @Expose
    private String title3;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The list starts as null and stays null if description2 is absent. getDescription2 returns
     * this same list, so changes a caller makes to it show in this object.
     */
    @SerializedName("description2")
    @Expose
    private ArrayList<String> description2 = null;

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<String> getDescription2() {
        return description2;
    }

}
