package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subscription of the user: type (1 nutrition, 2 workout, 3 both), title, price as HTML text,
 * description, and whether it is subscribed and free.
 */
public class SubscriptionItem {

    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("subscribed")
    @Expose
    private boolean subscribed;
    @SerializedName("isFree")
    @Expose
    private boolean isFree;

    public int getType() {
        return type;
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

    public boolean getSubscribed() {
        return subscribed;
    }

    public boolean getIsFree() {
        return isFree;
    }

}
