/*
 * Holds one program entry read from JSON by Gson: each annotated field takes the value of its
 * named key, and the getters and setters read and overwrite those fields with no checks. A
 * separate unannotated flag carries selection state that lives only in the app. Boxed Integer and
 * String fields stay null when their key is absent, while the two primitive booleans default to
 * false.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramItem {
    private boolean isSelected = false;

    @Expose
    @SerializedName("idworkout")
    private Integer idworkout;

    public Integer getIdworkout() {
        return idworkout;
    }

    public void setIdworkout(Integer idworkout) {
        this.idworkout = idworkout;
    }

    /**
     * Each Integer field stays null when its key is missing, so unboxing a getter's result, for
     * example into an int, throws NullPointerException.
     */
    @Expose
    @SerializedName("iduser")
    private Integer iduser;
    @Expose
    @SerializedName("days")
    private Integer days;
    @Expose
    @SerializedName("active")
    private Integer active;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("day")
    private Integer day;
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("idnutritiongoal")
    private Integer idnutritiongoal;

    @Expose
    @SerializedName("workout_place")
    private Integer workoutPlace;

    /**
     * Primitive boolean, so a missing key leaves false rather than null, and the same holds for
     * trial.
     */
    @Expose
    @SerializedName("expired")
    private boolean expired;

    @Expose
    @SerializedName("trial")
    private boolean trial;

    public Integer getIduser() {
        return iduser;
    }

    public void setIduser(Integer iduser) {
        this.iduser = iduser;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getIdnutritiongoal() {
        return idnutritiongoal;
    }

    public void setIdnutritiongoal(Integer idnutritiongoal) {
        this.idnutritiongoal = idnutritiongoal;
    }

    public Integer getWorkoutPlace() {
        return workoutPlace;
    }

    public void setWorkoutPlace(Integer workoutPlace) {
        this.workoutPlace = workoutPlace;
    }

    /**
     * Boxes the primitive field, so the returned Boolean is never null even though its type allows
     * it.
     */
    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }
}
