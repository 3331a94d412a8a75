package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One unit of a scanned product with its portion table. userSelectedPortion (-1 while the
 * user keeps the unit's own portion) and the default flag are kept on the device only.
 */
public class Unit {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portion")
    @Expose
    private int portion;
    @SerializedName("maxPortion")
    @Expose
    private int maxPortion;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPortion() {
        return portion;
    }

    public void setPortion(int portion) {
        this.portion = portion;
    }

    public int getMaxPortion() {
        return maxPortion;
    }

    public void setMaxPortion(int maxPortion) {
        this.maxPortion = maxPortion;
    }

    private int userSelectedPortion = -1;
    private boolean isDefault = false;

    public int getUserSelectedPortion() {
        return userSelectedPortion;
    }

    public void setUserSelectedPortion(int userSelectedPortion) {
        this.userSelectedPortion = userSelectedPortion;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

}
