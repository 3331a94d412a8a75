/*
 * Gson model of a product group: a label, a description, an image, two flags and its NutritionItem
 * list, each read from the JSON key in its annotation.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A sub-category of products (protein, carb or fat group) with its items.
 */
public class Type {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * isAdvised and selected are primitives, so an absent key reads as false. selected is read
     * from the JSON only, since the class has no setter for it.
     */
    @SerializedName("isAdvised")
    @Expose
    private boolean isAdvised;
    @SerializedName("selected")
    @Expose
    private boolean selected;
    /**
     * The list stays null when items is missing from the answer.
     */
    @SerializedName("items")
    @Expose
    private List<NutritionItem> items = null;

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public boolean getIsAdvised() {
        return isAdvised;
    }

    public boolean getSelected() {
        return selected;
    }

    public List<NutritionItem> getItems() {
        return items;
    }

}
