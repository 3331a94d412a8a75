/*
 * Holds one product's nutrition detail as Gson reads it, with each field taking the JSON key in
 * its @SerializedName. A missing key leaves an object field null, an int field 0 and external
 * false. No field has a setter, so an instance stays as parsed.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Nutrition detail of one product for the current meal. portion is the default
 * portion count, maxPortion its upper bound; portions is filled for external products.
 */
public class MealItemDetail {

    @SerializedName("idproduct")
    @Expose
    private String idproduct;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("serving")
    @Expose
    private String serving;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * This is the only numeric nutrient field. Unboxing getCalories() to a double throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("calories")
    @Expose
    private Double calories;
    /**
     * Proteins, carbs and fat are text, so a JSON 12.5 arrives as "12.5" and must be parsed before
     * any arithmetic.
     */
    @SerializedName("proteins")
    @Expose
    private String proteins;
    @SerializedName("carbs")
    @Expose
    private String carbs;
    @SerializedName("fat")
    @Expose
    private String fat;
    @SerializedName("portion")
    @Expose
    private int portion;
    @SerializedName("maxPortion")
    @Expose
    private int maxPortion;
    @SerializedName("external")
    @Expose
    private boolean external;
    /**
     * Set to null explicitly, so it stays null when the answer has no portions key, whatever
     * external says.
     */
    @SerializedName("portions")
    @Expose
    private List<ExternalPortions> portions = null;

    public String getIdproduct() {
        return idproduct;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getServing() {
        return serving;
    }

    public String getImage() {
        return image;
    }

    public Double getCalories() {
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

    public int getPortion() {
        return portion;
    }

    public int getMaxPortion() {
        return maxPortion;
    }

    public boolean getExternal() {
        return external;
    }

    public List<ExternalPortions> getPortions() {
        return portions;
    }

}
