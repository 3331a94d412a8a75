/*
 * Holds Boolean flags that Gson reads from JSON, binding each field to its key through
 * @SerializedName; the keys mix snake_case and camelCase. Most getters return the raw wrapper, so
 * an absent key gives null, and a caller that unboxes it into a boolean gets a
 * NullPointerException. Two getters behave differently: getPlanselected turns null into false, and
 * getShowOffers ignores its field.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscriptions {

    @SerializedName("has_card")
    @Expose
    private Boolean hasCard;
    @SerializedName("invitation")
    @Expose
    private Boolean invitation;
    @SerializedName("nutrition")
    @Expose
    private Boolean nutrition;
    @SerializedName("workout")
    @Expose
    private Boolean workout;
    @SerializedName("workout_trial")
    @Expose
    private Boolean workout_trial;
    @SerializedName("nutrition_trial")
    @Expose
    private Boolean nutrition_trial;
    @SerializedName("trial")
    @Expose
    private Boolean trial;
    /**
     * The JSON key nutritionPlanSelected fills this field, which has a different name, so its
     * accessors are getPlanselected and setPlanselected.
     */
    @SerializedName("nutritionPlanSelected")
    @Expose
    private Boolean planselected;

    /**
     * A missing value is replaced with false and written back, so the object itself then holds
     * false. A later setPlanselected(null) brings back the same defaulting on the next read.
     */
    public Boolean getPlanselected() {
        if (planselected == null) {
            planselected = false;
        }
        return planselected;
    }

    public void setPlanselected(Boolean planselected) {
        this.planselected = planselected;
    }

    /**
     * Gson and setShowOffers fill this field, but this class never reads it back.
     */
    @SerializedName("showOffers")
    @Expose
    private Boolean showOffers;

    public Boolean getWorkout() {
        return workout;
    }


    public void setWorkout(Boolean workout) {
        this.workout = workout;
    }

    public Boolean getNutrition() {
        return nutrition;
    }

    public void setNutrition(Boolean nutrition) {
        this.nutrition = nutrition;
    }

    public Boolean getInvitation() {
        return invitation;
    }

    public void setInvitation(Boolean invitation) {
        this.invitation = invitation;
    }

    public Boolean getHasCard() {
        return hasCard;
    }

    public void setHasCard(Boolean hasCard) {
        this.hasCard = hasCard;
    }

    // Offers are always disabled, regardless of the server value
    public Boolean getShowOffers() {
        return false;
    }

    public void setShowOffers(Boolean showOffers) {
        this.showOffers = showOffers;
    }

    public Boolean getWorkout_trial() {
        return workout_trial;
    }

    public void setWorkout_trial(Boolean workout_trial) {
        this.workout_trial = workout_trial;
    }

    public Boolean getNutrition_trial() {
        return nutrition_trial;
    }

    public void setNutrition_trial(Boolean nutrition_trial) {
        this.nutrition_trial = nutrition_trial;
    }

    public Boolean getTrial() {
        return trial;
    }

    public void setTrial(Boolean trial) {
        this.trial = trial;
    }
}
