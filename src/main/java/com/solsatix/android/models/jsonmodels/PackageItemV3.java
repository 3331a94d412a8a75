package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A package to buy: id, Google Play product id, title, price as text (shown with "€"),
 * description (the recommended badge), description2 (second price, null when none), recommended
 * (0 = not) and type (5 = partner invitation package).
 */
public class PackageItemV3 {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("googlePlayId")
    @Expose
    private String googlePlayId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("description2")
    @Expose
    private String description2;
    @SerializedName("recommended")
    @Expose
    private int recommended;
    @SerializedName("type")
    @Expose
    private int type;

    public int getId() {
        return id;
    }

    public String getGooglePlayId() {
        return googlePlayId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription2() {
        return description2;
    }

    public int getRecommended() {
        return recommended;
    }

    public int getType() {
        return type;
    }

}
