/*
 * Gson-mapped holder of three chart series, workout, nutrition and weight, each a list of
 * ChartItem; getData picks one series to show.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChartDataSub {

    @SerializedName("workout")
    @Expose
    private List<ChartItem> workout;
    @SerializedName("nutrition")
    @Expose
    private List<ChartItem> nutrition;
    @SerializedName("weight")
    @Expose
    private List<ChartItem> weight;

    /**
     * 
     * @return
     *     The workout
     */
    public List<ChartItem> getWorkout() {
        return workout;
    }

    /**
     * 
     * @param workout
     *     The workout
     */
    public void setWorkout(List<ChartItem> workout) {
        this.workout = workout;
    }

    /**
     * 
     * @return
     *     The nutrition
     */
    public List<ChartItem> getNutrition() {
        return nutrition;
    }

    /**
     * 
     * @param nutrition
     *     The nutrition
     */
    public void setNutrition(List<ChartItem> nutrition) {
        this.nutrition = nutrition;
    }

    /**
     * 
     * @return
     *     The weight
     */
    public List<ChartItem> getWeight() {
        return weight;
    }

    /**
     * 
     * @param weight
     *     The weight
     */
    public void setWeight(List<ChartItem> weight) {
        this.weight = weight;
    }

    /**
     * Returns the first non-null list in the order workout, nutrition, weight, so a response
     * carrying several series yields only workout; if all three are absent it returns null.
     */
    public List<ChartItem> getData() {

        // Tests for null, not emptiness: an empty workout list still wins over a filled nutrition
        // list.
        if (workout != null) {
            return workout;
        } else if (nutrition != null) {
            return nutrition;
        } else {
            return weight;
        }
    }

    /**
     * The graphType argument is not used; this overload always returns the nutrition list, which
     * is null when that key was absent.
     */
    public List<ChartItem> getData(int graphType) {
        return nutrition;
    }

}
