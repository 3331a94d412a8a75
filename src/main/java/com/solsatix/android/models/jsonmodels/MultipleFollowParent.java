package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of people to follow with its paging meta.
 */
public class MultipleFollowParent {

    @SerializedName("items")
    @Expose
    private List<PersonFollow> items;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<PersonFollow> getItems() {
        return items;
    }

    public void setItems(List<PersonFollow> items) {
        this.items = items;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
