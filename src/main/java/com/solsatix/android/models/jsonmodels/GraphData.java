/*
 * Gson-mapped nutrition graph split into protein, carb and fat sections, each a GraphParent read
 * from the matching JSON key and null when that key is absent.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GraphData {

    /**
     * The three sections share one type, so code that draws one section can draw any of them; only
     * the JSON key and the accessor differ.
     */
    @SerializedName("protein")
    @Expose
    private GraphParent protein;
    @SerializedName("carb")
    @Expose
    private GraphParent carb;
    @SerializedName("fat")
    @Expose
    private GraphParent fat;

    /**
     * 
     * @return
     *     The protein
     */
    public GraphParent getProtein() {
        return protein;
    }

    /**
     * 
     * @param protein
     *     The protein
     */
    public void setProtein(GraphParent protein) {
        this.protein = protein;
    }

    /**
     * 
     * @return
     *     The carb
     */
    public GraphParent getCarb() {
        return carb;
    }

    /**
     * 
     * @param carb
     *     The carb
     */
    public void setCarb(GraphParent carb) {
        this.carb = carb;
    }

    /**
     * 
     * @return
     *     The fat
     */
    public GraphParent getFat() {
        return fat;
    }

    /**
     * 
     * @param fat
     *     The fat
     */
    public void setFat(GraphParent fat) {
        this.fat = fat;
    }

}
