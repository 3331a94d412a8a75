package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One recipe row of a recipe list. difficulty is integer text (stars out of five);
 * premium is 1 for recipes that need nutrition premium. selected is kept on the device only.
 */
public class ReceiptListItem {

    @SerializedName("idrecipe")
    @Expose
    private String idrecipe;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("difficulty")
    @Expose
    private String difficulty;
    @SerializedName("calories")
    @Expose
    private String calories;
    @SerializedName("premium")
    @Expose
    private int premium;

    public String getIdrecipe() {
        return idrecipe;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getCalories() {
        return calories;
    }

    public int getPremium() {
        return premium;
    }

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
