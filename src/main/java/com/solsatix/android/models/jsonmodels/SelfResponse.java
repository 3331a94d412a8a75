/*
 * Models the JSON payload describing the current user: scalar account fields plus nested objects
 * for details, profile, units and subscriptions, a role list and a list of workout days. Gson
 * fills the fields by their serialized names, and the accessors mostly pass values straight
 * through. Any key absent from the payload leaves its field null, so callers must check before
 * unboxing. The one exception is the nutrition-answer flag, whose getter turns null into false.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelfResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * Kept as Integer, so a JSON number outside the int range or with a fractional part makes
     * Gson's parse fail rather than truncate; the same holds for updatedAt.
     */
    @Expose
    @SerializedName("created_at")
    private Integer createdAt;

    @Expose
    @SerializedName("updated_at")
    private Integer updatedAt;

    @Expose
    @SerializedName("userdetail")
    private Userdetail userdetail;

    @Expose
    @SerializedName("userprofile")
    private Userprofile userprofile;

    @Expose
    @SerializedName("followers")
    private Integer followers;

    @Expose
    @SerializedName("partners")
    private Integer partners;

    @Expose
    @SerializedName("units")
    private Units units;

    @Expose
    @SerializedName("userType")
    private Integer userType;

    /**
     * The explicit null initializer is what a missing key leaves in place; Gson replaces it only
     * when the payload contains the key.
     */
    @Expose
    @SerializedName("role")
    private List<String> role = null;

    @Expose
    @SerializedName("subscriptions")
    private Subscriptions subscriptions;

    @Expose
    @SerializedName("hasAnsweredNutrition")
    private Boolean hasAnsweredNutrition;


    @Expose
    @SerializedName("hasProgram")
    private Boolean hasProgram;

    /**
     * The Java name differs from the JSON key workouts, and only the annotation links them, so
     * renaming the field is harmless but changing the string breaks parsing.
     */
    @Expose
    @SerializedName("workouts")
    private List<WorkoutDays> workoutDaysList = null;

    @Expose
    @SerializedName("nutritionPlanId")
    private Integer nutritionPlanId;

    public Integer getNutritionPlanId() {
        return nutritionPlanId;
    }

    public void setNutritionPlanId(Integer nutritionPlanId) {
        this.nutritionPlanId = nutritionPlanId;
    }

    /**
     * Returns the raw Boolean, which is null when the key was absent; unboxing it directly, as in
     * if (getHasProgram()), would throw NullPointerException.
     */
    public Boolean getHasProgram() {
        return hasProgram;
    }

    public void setHasProgram(Boolean hasProgram) {
        this.hasProgram = hasProgram;
    }

    public List<WorkoutDays> getWorkoutDaysList() {
        return workoutDaysList;
    }

    public void setWorkoutDaysList(List<WorkoutDays> workoutDaysList) {
        this.workoutDaysList = workoutDaysList;
    }

    /**
     * Writes false back into the field on the first read, so after any call the object holds false
     * instead of null, and a later Gson serialization emits false where the key had been missing.
     */
    public Boolean getHasAnsweredNutrition() {
        if (hasAnsweredNutrition == null) {
            hasAnsweredNutrition = false;
        }
        return hasAnsweredNutrition;
    }

    public void setHasAnsweredNutrition(Boolean hasAnsweredNutrition) {
        this.hasAnsweredNutrition = hasAnsweredNutrition;
    }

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

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public List<String> getRole() {
        return role;
    }

    public void setRole(List<String> role) {
        this.role = role;
    }

    public Subscriptions getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(Subscriptions subscriptions) {
        this.subscriptions = subscriptions;
    }

}
