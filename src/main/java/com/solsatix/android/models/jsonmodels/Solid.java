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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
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

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getExtra() {
        return extra;
    }

    public void setExtra(Integer extra) {
        this.extra = extra;
    }

    private boolean receiptTitle = false;

    public boolean isReceiptTitle() {
        return receiptTitle;
    }

    public void setReceiptTitle(boolean receiptTitle) {
        this.receiptTitle = receiptTitle;
    }

}
