/*
 * Wraps one page of notifications. items and meta stay null when the answer lacks those keys, and
 * getItems hands back the parsed list itself, so any change to it is seen by every holder of this
 * page.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of notifications, newest first, with its paging meta.
 */
public class NotificationParent {

    @SerializedName("items")
    @Expose
    private List<NotificationItem> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<NotificationItem> getItems() {
        return items;
    }

    public Meta getMeta() {
        return meta;
    }

}
