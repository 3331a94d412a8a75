package com.solsatix.android.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solsatix.android.models.jsonmodels.Meta;

import java.util.List;

/**
 * One page of the user's conversations with its paging meta.
 */
public class ConversationParent {

    @SerializedName("items")
    @Expose
    private List<ConversationItem> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<ConversationItem> getItems() {
        return items;
    }

    public void setItems(List<ConversationItem> items) {
        this.items = items;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
