/*
 * Gson builds the category with its title, its description and the PopularPlan entries found under
 * the popularPlanList key. Each getter returns the field itself.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A category of popular workout plans with its plans.
 */
public class PopularPlanCategory {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * This list is null, not empty, when popularPlanList is missing, so readers must check it
     * before iterating.
     */
    @SerializedName("popularPlanList")
    @Expose
    private List<PopularPlan> popularPlanList;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<PopularPlan> getPopularPlanList() {
        return popularPlanList;
    }

}
