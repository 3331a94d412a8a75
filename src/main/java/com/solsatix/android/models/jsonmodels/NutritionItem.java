/*
 * Combines server data, bound by @SerializedName to JSON keys, with device-only state held in the
 * four unannotated fields at the end. The selection flag is shared: it arrives from the
 * "isSelected" key and can then be overwritten by either setIsSelected or setSelected.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product a custom meal can be built from. The app keeps on the device: origin
 * (protein, carb or fat group), focused, portionAmount (the server's default portion) and
 * userSelectedPortion (-1 while the user keeps that default).
 */
public class NutritionItem {

    @SerializedName("idproduct")
    @Expose
    private String idproduct;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    /**
     * This is an int, so a missing key leaves 0 as the upper bound.
     */
    @SerializedName("maxPortion")
    @Expose
    private int maxPortion;
    /**
     * The field name starts with "is", so its getter is named getIsSelected rather than
     * isSelected.
     */
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;

    public String getIdproduct() {
        return idproduct;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getMaxPortion() {
        return maxPortion;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Same flag as setIsSelected.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    private boolean focused = false;
    private String origin;
    private int portionAmount = 0;
    /**
     * Starts at -1 on every new instance, including each one Gson creates, because Gson runs this
     * initializer through the implicit no-argument constructor.
     */
    private int userSelectedPortion = -1;

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getPortionAmount() {
        return portionAmount;
    }

    public void setPortionAmount(int portionAmount) {
        this.portionAmount = portionAmount;
    }

    public int getUserSelectedPortion() {
        return userSelectedPortion;
    }

    public void setUserSelectedPortion(int userSelectedPortion) {
        this.userSelectedPortion = userSelectedPortion;
    }

}
