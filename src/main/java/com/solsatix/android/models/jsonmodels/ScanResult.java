/*
 * Holds one barcode lookup answer as Gson parses it: a found flag, the product's identity, its
 * nutrient values as text, the health colour and text, and its Unit portions. Every getter returns
 * its field unchanged, so any parsing or formatting is left to readers.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Product found for a scanned barcode; status is false when nothing was found.
 * color is a colour string for the health score dot.
 */
public class ScanResult {

    /**
     * status is a primitive, so a missing status key reads as false, the same as nothing found.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("idproduct")
    @Expose
    private String idproduct;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The nutrient values are strings, not numbers, so readers must parse them, and each is null
     * when its key is absent.
     */
    @SerializedName("calories")
    @Expose
    private String calories;
    @SerializedName("proteins")
    @Expose
    private String proteins;
    @SerializedName("carbs")
    @Expose
    private String carbs;
    @SerializedName("fat")
    @Expose
    private String fat;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("healthText")
    @Expose
    private String healthText;
    /**
     * The list is null when units is absent. getUnits returns this same list, so changes a caller
     * makes to its Unit entries stay on this object.
     */
    @SerializedName("units")
    @Expose
    private List<Unit> units = null;

    public boolean getStatus() {
        return status;
    }

    public String getIdproduct() {
        return idproduct;
    }

    public String getTitle() {
        return title;
    }

    public String getBrand() {
        return brand;
    }

    public String getImage() {
        return image;
    }

    public String getCalories() {
        return calories;
    }

    public String getProteins() {
        return proteins;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getFat() {
        return fat;
    }

    public String getColor() {
        return color;
    }

    public String getHealthText() {
        return healthText;
    }

    public List<Unit> getUnits() {
        return units;
    }

}
