/*
 * Holds nine string values read from JSON keys that share the dcbg_ prefix. Gson fills the object
 * as the screen_backgrounds member of SplashParent, and each getter and setter pair only reads or
 * replaces one field. No getter supplies a default, so any key the payload omits comes back as
 * null and callers must handle that.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScreenBackgroud {

    /**
     * The Java names drop the prefix and turn snake case into camel case; only the SerializedName
     * string decides which JSON key fills the field, so changing that string breaks parsing while
     * renaming the field does not.
     */
    @Expose
    @SerializedName("dcbg_menu")
    private String dcbgMenu;
    @Expose
    @SerializedName("dcbg_workout_home")
    private String dcbgWorkoutHome;
    @Expose
    @SerializedName("dcbg_nutrition_home")
    private String dcbgNutritionHome;
    @Expose
    @SerializedName("dcbg_workout_motivation")
    private String dcbgWorkoutMotivation;
    @Expose
    @SerializedName("dcbg_nutrition_motivation")
    private String dcbgNutritionMotivation;
    @Expose
    @SerializedName("dcbg_events_menu")
    private String dcbgEventsMenu;
    @Expose
    @SerializedName("dcbg_events_list")
    private String dcbgEventsList;

    @Expose
    @SerializedName("dcbg_event_item")
    private String dcbgEventItem;

    @Expose
    @SerializedName("dcbg_choose_goal")
    private String dcbgChooseGoal;

    public String getDcbgMenu() {
        return dcbgMenu;
    }

    /**
     * Stores any value, including null or an empty string, without checks; a later Gson
     * serialization writes back whatever was set.
     */
    public void setDcbgMenu(String dcbgMenu) {
        this.dcbgMenu = dcbgMenu;
    }

    public String getDcbgWorkoutHome() {
        return dcbgWorkoutHome;
    }

    public void setDcbgWorkoutHome(String dcbgWorkoutHome) {
        this.dcbgWorkoutHome = dcbgWorkoutHome;
    }

    public String getDcbgNutritionHome() {
        return dcbgNutritionHome;
    }

    public void setDcbgNutritionHome(String dcbgNutritionHome) {
        this.dcbgNutritionHome = dcbgNutritionHome;
    }

    public String getDcbgWorkoutMotivation() {
        return dcbgWorkoutMotivation;
    }

    public void setDcbgWorkoutMotivation(String dcbgWorkoutMotivation) {
        this.dcbgWorkoutMotivation = dcbgWorkoutMotivation;
    }

    public String getDcbgNutritionMotivation() {
        return dcbgNutritionMotivation;
    }

    public void setDcbgNutritionMotivation(String dcbgNutritionMotivation) {
        this.dcbgNutritionMotivation = dcbgNutritionMotivation;
    }

    public String getDcbgEventsMenu() {
        return dcbgEventsMenu;
    }

    public void setDcbgEventsMenu(String dcbgEventsMenu) {
        this.dcbgEventsMenu = dcbgEventsMenu;
    }

    public String getDcbgEventsList() {
        return dcbgEventsList;
    }

    public void setDcbgEventsList(String dcbgEventsList) {
        this.dcbgEventsList = dcbgEventsList;
    }

    public String getDcbgEventItem() {
        return dcbgEventItem;
    }

    public void setDcbgEventItem(String dcbgEventItem) {
        this.dcbgEventItem = dcbgEventItem;
    }

    public String getDcbgChooseGoal() {
        return dcbgChooseGoal;
    }

    public void setDcbgChooseGoal(String dcbgChooseGoal) {
        this.dcbgChooseGoal = dcbgChooseGoal;
    }
}
