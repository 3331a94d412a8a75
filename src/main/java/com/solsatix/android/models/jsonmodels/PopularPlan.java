package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A popular workout plan: title, length in weeks, image, id and place (1 gym, other home).
 */
public class PopularPlan {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("weeks")
    @Expose
    private Integer weeks;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("location")
    @Expose
    private int location;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getWeeks() {
        return weeks;
    }

    public void setWeeks(Integer weeks) {
        this.weeks = weeks;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

}
