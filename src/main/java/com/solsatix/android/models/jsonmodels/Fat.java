/*
 * Gson-mapped nutrient group with a maximum item count, a label and a list of Type entries.
 * getAllItems flattens the items of every Type into one list and keeps it as a cache.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Fat {

    @SerializedName("maxItems")
    @Expose
    private Integer maxItems;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Starts as null, so it stays null when the JSON has no types key.
     */
    @SerializedName("types")
    @Expose
    private List<Type> types = null;
    private List<NutritionItem> nutritionItems = new ArrayList<>();
    /**
     * 
     * @return
     *     The maxItems
     */
    public Integer getMaxItems() {
        return maxItems;
    }

    /**
     * 
     * @param maxItems
     *     The maxItems
     */
    public void setMaxItems(Integer maxItems) {
        this.maxItems = maxItems;
    }

    /**
     * 
     * @return
     *     The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 
     * @param label
     *     The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 
     * @return
     *     The types
     */
    public List<Type> getTypes() {
        return types;
    }
    public List<NutritionItem> getAllItems(){
        // Builds the cache only while it is empty, so later changes to types are not reflected; if
        // every Type has no items, the loop reruns on each call.
        if(nutritionItems.size()==0){
            // Two Types with 3 and 2 items give a 5-item list in Type order; a null types list
            // throws NullPointerException here.
            for (Type type:this.types){
                nutritionItems.addAll(type.getItems());
            }
        }
        return nutritionItems;
    }
    /**
     * 
     * @param types
     *     The types
     */
    public void setTypes(List<Type> types) {
        this.types = types;
    }
}
