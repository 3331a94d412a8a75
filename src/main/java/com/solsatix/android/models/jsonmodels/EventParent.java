package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of events with its paging meta.
 */
public class EventParent {

    @SerializedName("items")
    @Expose
    private List<EventItem> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<EventItem> getItems() {
        return items;
    }

    public void setItems(List<EventItem> items) {
        this.items = items;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
