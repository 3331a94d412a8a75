package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ingredient (title, quantity) or one preparation step (title, step) of a recipe.
 */
public class ReceiptDetailItem {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("step")
    @Expose
    private String step;

    public String getTitle() {
        return title;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStep() {
        return step;
    }

}
