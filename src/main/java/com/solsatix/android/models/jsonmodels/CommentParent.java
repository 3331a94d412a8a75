/*
 * Wraps one page of comments. items and meta stay null when the answer lacks those keys, and
 * getItems returns the parsed list itself, not a copy.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of comments with its paging meta.
 */
public class CommentParent {

    @SerializedName("items")
    @Expose
    private List<CommentChild> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<CommentChild> getItems() {
        return items;
    }

    public Meta getMeta() {
        return meta;
    }

}
