/*
 * Gson-mapped set of three optional flags, carb, fat and protein, whose getters report a missing
 * JSON value as false.
 */
package com.solsatix.android.models;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MealsOriginSelection {

    @SerializedName("carb")
    @Expose
    private Boolean carb;
    @SerializedName("fat")
    @Expose
    private Boolean fat;
    @SerializedName("protein")
    @Expose
    private Boolean protein;

    /**
     * 
     * @return
     *     The carb
     */
    public Boolean getCarb() {
        // A null carb, as when the key is absent from the JSON, reads as false while the field
        // itself stays null.
        return carb==null?false:carb;
    }

    /**
     * 
     * @param carb
     *     The carb
     */
    public void setCarb(Boolean carb) {
        this.carb = carb;
    }

    /**
     * 
     * @return
     *     The fat
     */
    public Boolean getFat() {
        return fat==null?false:fat;
    }

    /**
     * 
     * @param fat
     *     The fat
     */
    public void setFat(Boolean fat) {
        this.fat = fat;
    }

    /**
     * 
     * @return
     *     The protein
     */
    public Boolean getProtein() {
        // Logs under the tag nulllsief whether protein is null or what its value is, before any
        // defaulting.
        if(protein==null){
            Log.i("nulllsief","null");
        }else{
            Log.i("nulllsief",""+protein);
        }
        // Unlike getCarb and getFat, this writes false back into the field, so after the first
        // call a Gson serialization would include protein as false instead of leaving it out.
        if(protein==null){
            protein = false;
        }
        return protein;
    }

    /**
     * 
     * @param protein
     *     The protein
     */
    public void setProtein(Boolean protein) {
        this.protein = protein;
    }

}
