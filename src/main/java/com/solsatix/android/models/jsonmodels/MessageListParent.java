package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of a conversation's messages, newest first, with its paging meta.
 */
public class MessageListParent {

    @SerializedName("items")
    @Expose
    private List<MessageChild> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<MessageChild> getItems() {
        return items;
    }

    public Meta getMeta() {
        return meta;
    }

}
