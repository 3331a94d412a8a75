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
    @SerializedName("isAdvised")
    @Expose
    private boolean isAdvised;
    @SerializedName("selected")
    @Expose
    private boolean selected;
    @SerializedName("items")
    @Expose
    private List<NutritionItem> items = null;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean getIsAdvised() {
        return isAdvised;
    }

    public void setIsAdvised(boolean isAdvised) {
        this.isAdvised = isAdvised;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<NutritionItem> getItems() {
        return items;
    }

    public void setItems(List<NutritionItem> items) {
        this.items = items;
    }

}
