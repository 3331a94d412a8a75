package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Goal and daily stats of one macro (protein, carb or fat) in GraphData. goal is shown as text.
 */
public class GraphParent {

    @SerializedName("goal")
    @Expose
    private String goal;
    @SerializedName("stats")
    @Expose
    private List<GraphItem> stats = null;

    public String getGoal() {
        return goal;
    }

    public List<GraphItem> getStats() {
        return stats;
    }

}
