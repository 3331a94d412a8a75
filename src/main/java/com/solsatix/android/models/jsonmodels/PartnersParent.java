package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of a user's partners or followers with its paging meta.
 */
public class PartnersParent {

    @SerializedName("items")
    @Expose
    private List<ItemFriend> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<ItemFriend> getItems() {
        return items;
    }

    public void setItems(List<ItemFriend> items) {
        this.items = items;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
