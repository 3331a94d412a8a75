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

    public void setId(int id) {
        this.id = id;
    }

    public int getIdexercise() {
        return idexercise;
    }

    public void setIdexercise(int idexercise) {
        this.idexercise = idexercise;
    }

    public String getExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<Series_> getSeries() {
        return series;
    }

    public void setSeries(List<Series_> series) {
        this.series = series;
    }

    public List<String> getTargetMuscle() {
        return targetMuscle;
    }

    public void setTargetMuscle(List<String> targetMuscle) {
        this.targetMuscle = targetMuscle;
    }

    public String getStatus() {
        return status;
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
