package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One exercise of a day's workout (ExerciseParent). cardio, tabata and position are client-side:
 * they are set after parsing from the list the exercise came in and its place in that list.
 */
public class Training {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("idexercise")
    @Expose
    private int idexercise;
    @SerializedName("exercise")
    @Expose
    private String exercise;
    /**
     * Empty, not null, when the exercise has no image.
     */
    @SerializedName("image")
    @Expose
    private String image = "";
    @SerializedName("videos")
    @Expose
    private List<String> videos;
    /**
     * Duration in seconds of a cardio exercise.
     */
    @SerializedName("time")
    @Expose
    private int time;
    @SerializedName("series")
    @Expose
    private List<Series_> series;
    @SerializedName("targetMuscle")
    @Expose
    private List<String> targetMuscle;
    @SerializedName("status")
    @Expose
    private String status;

    private boolean cardio = false;
    private boolean tabata = false;
    private int position;

    public int getId() {
        return id;
    }

    public int getIdexercise() {
        return idexercise;
    }

    public String getExercise() {
        return exercise;
    }

    public String getImage() {
        return image;
    }

    public List<String> getVideos() {
        return videos;
    }

    public int getTime() {
        return time;
    }

    public List<Series_> getSeries() {
        return series;
    }

    public List<String> getTargetMuscle() {
        return targetMuscle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isCardio() {
        return cardio;
    }

    public void setCardio(boolean cardio) {
        this.cardio = cardio;
    }

    public boolean isTabata() {
        return tabata;
    }

    public void setTabata(boolean tabata) {
        this.tabata = tabata;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * True when the sets are timed rather than counted: not cardio, and the first set has a time.
     */
    public boolean isTimeBaseExercise() {
        return !cardio && series != null && !series.isEmpty()
                && series.get(0).getTime() != null && series.get(0).getTime() > 0;
    }
}
