package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One workout session of the profile's history. All values are text: duration in seconds, status
 * (2 succeeded, other failed) and location (1 gym, other home) are parsed by the caller.
 */
public class MoreInfoItem {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("muscles")
    @Expose
    private String muscles;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("location")
    @Expose
    private String location;

    public String getName() {
        return name;
    }

    public String getMuscles() {
        return muscles;
    }

    public String getDuration() {
        return duration;
    }

    public String getStatus() {
        return status;
    }

    public String getLocation() {
        return location;
    }

}
