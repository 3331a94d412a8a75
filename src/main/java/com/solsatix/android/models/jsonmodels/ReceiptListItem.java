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

    public void setIdrecipe(String idrecipe) {
        this.idrecipe = idrecipe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public int getPremium() {
        return premium;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
