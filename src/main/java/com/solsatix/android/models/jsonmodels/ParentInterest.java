package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of interests with its paging meta.
 */
public class ParentInterest {

    @SerializedName("items")
    @Expose
    private List<InterestsItem> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<InterestsItem> getItems() {
        return items;
    }

    public void setItems(List<InterestsItem> items) {
        this.items = items;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
