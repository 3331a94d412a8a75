/*
 * Pairs two WorkoutSessionItem objects that Gson reads from the gym and home keys. Either getter
 * returns null when its key was absent, and no totals are computed here.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkoutSessionsCount {

    @SerializedName("gym")
    @Expose
    private WorkoutSessionItem gym;
    @SerializedName("home")
    @Expose
    private WorkoutSessionItem home;

    public WorkoutSessionItem getGym() {
        return gym;
    }

    public void setGym(WorkoutSessionItem gym) {
        this.gym = gym;
    }

    public WorkoutSessionItem getHome() {
        return home;
    }

    public void setHome(WorkoutSessionItem home) {
        this.home = home;
    }

}
