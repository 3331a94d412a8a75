/*
 * Models one exercise inside a workout read from JSON, with id, reps, name, video, weight, type,
 * icon, count, time and rest. Two getters fill defaults lazily, storing 0.0 for a null weight and
 * 1 for a null type, and setName trims its argument. Gson sets fields directly, so none of these
 * adjustments happen during parsing; they apply only when the accessors run.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubExercise {

    @Expose
    @SerializedName("idexercise")
    private Integer idexercise;
    @Expose
    @SerializedName("reps")
    private Integer reps;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("weight")
    private Double weight;
    @Expose
    @SerializedName("type")
    private Integer type;

    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("time")
    private Integer time;
    @Expose
    @SerializedName("rest")
    private Integer rest;



    public Integer getIdexercise() {
        return idexercise;
    }

    public void setIdexercise(Integer idexercise) {
        this.idexercise = idexercise;
    }

    public Double getWeight() {
        // Stores the default back, so after the first call toString and serialization show 0.0
        // instead of null.
        if (weight == null) weight = 0d;
        return weight;
    }

    public void setWeight(Double weight) {
        // Null maps to 0.0 here, matching the getter's default; setType has no such mapping, but
        // its getter covers null with 1.
        this.weight = weight == null ? 0d : weight;
    }

    public Integer getType() {
        // Also writes back, so a type that was null reads as 1 from then on.
        if (type == null) type = 1;
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getRest() {
        return rest;
    }

    public void setRest(Integer rest) {
        this.rest = rest;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Integer getReps() {
        return reps;
    }

    public void setReps(Integer reps) {
        this.reps = reps;
    }

    public String getName() {
        return name;
    }


    public String getNameWithoutSpace() {
        // Removes only the space character, leaving tabs and other whitespace in place; "Push Up"
        // becomes "PushUp", and a null name returns null instead of throwing.
        return name == null ? null : name.replace(" ", "");
    }

    public void setName(String name) {
        // Throws NullPointerException for a null argument because trim is called on it; "  Squat "
        // is stored as "Squat", though names set by Gson keep their whitespace.
        this.name = name.trim();
    }

    @Override
    public String toString() {
        // Reads fields, not getters, so weight and type print null until getWeight or getType has
        // been called.
        return "SubExercise{" +
                "reps=" + reps +
                ", name='" + name + '\'' +
                ", video='" + video + '\'' +
                ", idexercise=" + idexercise +
                ", weight=" + weight +
                ", type=" + type +
                ", icon='" + icon + '\'' +
                ", count=" + count +
                ", time=" + time +
                ", rest=" + rest +
                '}';
    }
}
