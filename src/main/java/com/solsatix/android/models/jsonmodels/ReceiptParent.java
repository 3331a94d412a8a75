package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of a recipe list with its paging information.
 */
public class ReceiptParent {

    @SerializedName("items")
    @Expose
    private List<ReceiptListItem> items = null;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<ReceiptListItem> getItems() {
        return items;
    }

    public Meta getMeta() {
        return meta;
    }

}
