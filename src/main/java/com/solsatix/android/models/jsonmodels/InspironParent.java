package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of inspirations with its paging meta.
 */
public class InspironParent {

    @SerializedName("items")
    @Expose
    private List<InspironItem> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<InspironItem> getItems() {
        return items;
    }

    public void setItems(List<InspironItem> items) {
        this.items = items;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
