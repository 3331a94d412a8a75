/*
 * Carries only the solid and liquid component lists of a meal, both typed with SolidD rather than
 * the Solid type that Meal uses; either list is null when its JSON key is absent.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealDetail {


    @SerializedName("solid")
    @Expose
    private List<SolidD> solid = null;
    @SerializedName("liquid")
    @Expose
    private List<SolidD> liquid = null;

    public List<SolidD> getSolid() {
        return solid;
    }

    public void setSolid(List<SolidD> solid) {
        this.solid = solid;
    }

    public List<SolidD> getLiquid() {
        return liquid;
    }

    public void setLiquid(List<SolidD> liquid) {
        this.liquid = liquid;
    }

}
