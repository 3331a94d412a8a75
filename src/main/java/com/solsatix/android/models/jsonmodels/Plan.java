/*
 * Read-only Gson model of a plan card. Its four text fields are filled from the matching JSON keys
 * and returned unchanged, with no conversion or checks here.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One recipe plan card of a RecipeV3PlanParent category. weeks is shown as text.
 */
public class Plan {

    /**
     * idplan is kept as text, so any numeric use needs parsing by the reader, and it is null when
     * the key is absent.
     */
    @SerializedName("idplan")
    @Expose
    private String idplan;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("weeks")
    @Expose
    private String weeks;
    @SerializedName("image")
    @Expose
    private String image;

    public String getIdplan() {
        return idplan;
    }

    public String getTitle() {
        return title;
    }

    public String getWeeks() {
        return weeks;
    }

    public String getImage() {
        return image;
    }

}
