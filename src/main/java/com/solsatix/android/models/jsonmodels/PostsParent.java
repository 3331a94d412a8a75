package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of feed posts with its paging meta.
 */
public class PostsParent {

    @SerializedName("items")
    @Expose
    private List<Item> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
