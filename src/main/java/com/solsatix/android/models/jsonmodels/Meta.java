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

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

}
