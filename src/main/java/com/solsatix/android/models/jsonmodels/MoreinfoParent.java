package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of the user's past workout sessions with its paging meta.
 */
public class MoreinfoParent {

    @SerializedName("items")
    @Expose
    private List<MoreInfoItem> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<MoreInfoItem> getItems() {
        return items;
    }

    public void setItems(List<MoreInfoItem> items) {
        this.items = items;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
