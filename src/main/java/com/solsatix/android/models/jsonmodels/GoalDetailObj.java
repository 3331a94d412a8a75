package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one workout goal. Every numeric field is an Integer, so it is null when its key is
 * missing, and unboxing it then throws NullPointerException.
 */
public class GoalDetailObj {

    /**
     * Compare these with equals, not ==. Boxed values outside -128 to 127 may be separate objects,
     * so == can be false for equal numbers.
     */
    @SerializedName("idworkoutgoal")
    @Expose
    private Integer idworkoutgoal;
    @SerializedName("goal")
    @Expose
    private Integer goal;
    @SerializedName("gender")
    @Expose
    private Integer gender;
    /**
     * The JSON key is workout_place. The field may be renamed, but the key must stay.
     */
    @SerializedName("workout_place")
    @Expose
    private Integer workoutPlace;
    @SerializedName("week")
    @Expose
    private Integer week;
    /**
     * The only String among the schedule fields, and never parsed here.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("cardio")
    @Expose
    private Integer cardio;
    @SerializedName("musculation")
    @Expose
    private Integer musculation;
    /**
     * image, title and content stay as raw text with no format check.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;

    /**
     * 
     * @return
     *     The idworkoutgoal
     */
    public Integer getIdworkoutgoal() {
        return idworkoutgoal;
    }

    /**
     * 
     * @param idworkoutgoal
     *     The idworkoutgoal
     */
    public void setIdworkoutgoal(Integer idworkoutgoal) {
        this.idworkoutgoal = idworkoutgoal;
    }

    /**
     * 
     * @return
     *     The goal
     */
    public Integer getGoal() {
        return goal;
    }

    /**
     * 
     * @param goal
     *     The goal
     */
    public void setGoal(Integer goal) {
        this.goal = goal;
    }

    /**
     * 
     * @return
     *     The gender
     */
    public Integer getGender() {
        return gender;
    }

    /**
     * 
     * @param gender
     *     The gender
     */
    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * 
     * @return
     *     The workoutPlace
     */
    public Integer getWorkoutPlace() {
        return workoutPlace;
    }

    /**
     * 
     * @param workoutPlace
     *     The workout_place
     */
    public void setWorkoutPlace(Integer workoutPlace) {
        this.workoutPlace = workoutPlace;
    }

    /**
     * 
     * @return
     *     The week
     */
    public Integer getWeek() {
        return week;
    }

    /**
     * 
     * @param week
     *     The week
     */
    public void setWeek(Integer week) {
        this.week = week;
    }

    /**
     * 
     * @return
     *     The time
     */
    public String getTime() {
        return time;
    }

    /**
     * 
     * @param time
     *     The time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 
     * @return
     *     The cardio
     */
    public Integer getCardio() {
        return cardio;
    }

    /**
     * 
     * @param cardio
     *     The cardio
     */
    public void setCardio(Integer cardio) {
        this.cardio = cardio;
    }

    /**
     * 
     * @return
     *     The musculation
     */
    public Integer getMusculation() {
        return musculation;
    }

    /**
     * 
     * @param musculation
     *     The musculation
     */
    public void setMusculation(Integer musculation) {
        this.musculation = musculation;
    }

    /**
     * 
     * @return
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * 
     * @param image
     *     The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The content
     */
    public String getContent() {
        return content;
    }

    /**
     * 
     * @param content
     *     The content
     */
    public void setContent(String content) {
        this.content = content;
    }

}
