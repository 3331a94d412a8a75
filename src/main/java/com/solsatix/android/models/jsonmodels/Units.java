/*
 * Carries three integer codes, mapped by Gson from the weight_unit, height_unit and lang keys,
 * through plain getters and setters. Each value is null when its key is absent, and no range is
 * checked here.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Units {

    @SerializedName("weight_unit")
    @Expose
    private Integer weightUnit;
    @SerializedName("height_unit")
    @Expose
    private Integer heightUnit;
    @SerializedName("lang")
    @Expose
    private Integer lang;

    public Integer getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }

    public Integer getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(Integer heightUnit) {
        this.heightUnit = heightUnit;
    }

    public Integer getLang() {
        return lang;
    }

    public void setLang(Integer lang) {
        this.lang = lang;
    }

}
