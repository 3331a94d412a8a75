package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paging information of a list page (the "meta" object of the list parents).
 */
public class Meta {

    @SerializedName("totalCount")
    @Expose
    private String totalCount;
    @SerializedName("pageCount")
    @Expose
    private int pageCount;
    @SerializedName("currentPage")
    @Expose
    private int currentPage;

    public String getTotalCount() {
        return totalCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

}
