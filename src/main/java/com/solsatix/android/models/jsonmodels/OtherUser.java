/*
 * Holds another user's data read from JSON: account id, name, email and status, timestamps, nested
 * detail, profile, units and subscription objects, follow and partner counts, session counts and a
 * list of ineditable entries. Every accessor passes its field through unchanged, so all types and
 * null handling come straight from the JSON as Gson maps it.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherUser {

    /**
     * All scalar fields are boxed, so an absent key leaves null, and unboxing that null into an
     * int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * created_at and updated_at are held as Integer numbers, not dates, and a JSON value wider
     * than 32 bits cannot fit these fields.
     */
    @SerializedName("created_at")
    @Expose
    private Integer createdAt;
    @SerializedName("updated_at")
    @Expose
    private Integer updatedAt;
    @SerializedName("userdetail")
    @Expose
    private Userdetail userdetail;
    @SerializedName("userprofile")
    @Expose
    private Userprofile userprofile;
    /**
     * isFollowing is an Integer rather than a Boolean, so a check against it compares a number.
     */
    @SerializedName("isFollowing")
    @Expose
    private Integer isFollowing;
    /**
     * followers and partners are counts read as given; nothing here recomputes them.
     */
    @SerializedName("followers")
    @Expose
    private Integer followers;
    @SerializedName("partners")
    @Expose
    private Integer partners;
    @SerializedName("units")
    @Expose
    private Units units;
    @SerializedName("subscriptions")
    @Expose
    private Subscriptions subscriptions;
    /**
     * Workout counts arrive as a nested object, while the nutrition count below is a plain String.
     */
    @SerializedName("workout_sessions_count")
    @Expose
    private WorkoutSessionsCount workoutSessionsCount;

    /**
     * Kept as text, so any arithmetic on it needs a parse first.
     */
    @SerializedName("nutrition_sessions_count")
    @Expose
    private String nutritionSessionsCount;

    /**
     * A list of strings from the key "ineditable". It starts null and stays null when the key is
     * missing, so callers must check it before use.
     */
    @SerializedName("ineditable")
    @Expose
    private List<String> ineditable = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Userdetail getUserdetail() {
        return userdetail;
    }

    public void setUserdetail(Userdetail userdetail) {
        this.userdetail = userdetail;
    }

    public Userprofile getUserprofile() {
        return userprofile;
    }

    public void setUserprofile(Userprofile userprofile) {
        this.userprofile = userprofile;
    }

    public Integer getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(Integer isFollowing) {
        this.isFollowing = isFollowing;
    }

    public Integer getFollowers() {
        return followers;
    }

    public void setFollowers(Integer followers) {
        this.followers = followers;
    }

    public Integer getPartners() {
        return partners;
    }

    public void setPartners(Integer partners) {
        this.partners = partners;
    }

    public Units getUnits() {
        return units;
    }

    public void setUnits(Units units) {
        this.units = units;
    }

    public Subscriptions getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(Subscriptions subscriptions) {
        this.subscriptions = subscriptions;
    }

    public WorkoutSessionsCount getWorkoutSessionsCount() {
        return workoutSessionsCount;
    }

    public void setWorkoutSessionsCount(WorkoutSessionsCount workoutSessionsCount) {
        this.workoutSessionsCount = workoutSessionsCount;
    }

    public String getNutritionSessionsCount() {
        return nutritionSessionsCount;
    }

    public void setNutritionSessionsCount(String nutritionSessionsCount) {
        this.nutritionSessionsCount = nutritionSessionsCount;
    }

    public List<String> getIneditable() {
        return ineditable;
    }

    public void setIneditable(List<String> ineditable) {
        this.ineditable = ineditable;
    }

}
