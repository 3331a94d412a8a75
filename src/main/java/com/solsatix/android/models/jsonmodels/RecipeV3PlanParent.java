/*
 * Gson fills title and the plans list from the JSON keys of the same name, and the getters return
 * them unchanged.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A category of recipe plans with its title.
 */
public class RecipeV3PlanParent {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The list stays null when plans is missing from the answer.
     */
    @SerializedName("plans")
    @Expose
    private List<Plan> plans = null;

    public String getTitle() {
        return title;
    }

    public List<Plan> getPlans() {
        return plans;
    }

}
