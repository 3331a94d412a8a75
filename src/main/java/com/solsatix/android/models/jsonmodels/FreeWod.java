package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A free WOD of the workout home: name, trained muscles, image, id and place (1 gym, other home).
 */
public class FreeWod {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("muscles")
    @Expose
    private String muscles;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("location")
    @Expose
    private int location;

    public String getName() {
        return name;
    }

    public String getMuscles() {
        return muscles;
    }

    public String getImage() {
        return image;
    }

    public int getId() {
        return id;
    }

    public int getLocation() {
        return location;
    }

}
