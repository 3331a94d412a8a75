package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Portion table of one unit of an external (scanned) product, as returned in
 * MealItemDetail.getPortions(); matched to a Unit by id.
 */
public class ExternalPortions {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("portion")
    @Expose
    private int portion;
    @SerializedName("maxPortion")
    @Expose
    private int maxPortion;

    public Integer getId() {
        return id;
    }

    public int getPortion() {
        return portion;
    }

    public int getMaxPortion() {
        return maxPortion;
    }

}
