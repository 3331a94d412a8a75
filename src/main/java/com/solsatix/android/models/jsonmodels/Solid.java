package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product row of a meal (its solid or liquid list). receiptTitle marks the recipe
 * header row that the app adds itself; extra is 1 for a product added on top of the plan.
 */
public class Solid {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("external")
    @Expose
    private boolean external;
    @SerializedName("foodName")
    @Expose
    private String foodName;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("extra")
    @Expose
    private Integer extra;
    private boolean receiptTitle = false;

    public int getId() {
        return id;
    }

    public boolean getExternal() {
        return external;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getExtra() {
        return extra;
    }

    public boolean isReceiptTitle() {
        return receiptTitle;
    }

    public void setReceiptTitle(boolean receiptTitle) {
        this.receiptTitle = receiptTitle;
    }

}
