/*
 * Gson-mapped container splitting chart data into weekly and monthly ChartDataSub groups, each
 * null when its key is absent from the JSON.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChartData {

    /**
     * Both periods share one type, so the same code can read either period's workout, nutrition
     * and weight series.
     */
    @SerializedName("weekly")
    @Expose
    private ChartDataSub weekly;
    @SerializedName("monthly")
    @Expose
    private ChartDataSub monthly;

    /**
     * 
     * @return
     *     The weekly
     */
    public ChartDataSub getWeekly() {
        return weekly;
    }

    /**
     * 
     * @param weekly
     *     The weekly
     */
    public void setWeekly(ChartDataSub weekly) {
        this.weekly = weekly;
    }

    /**
     * 
     * @return
     *     The monthly
     */
    public ChartDataSub getMonthly() {
        return monthly;
    }

    /**
     * 
     * @param monthly
     *     The monthly
     */
    public void setMonthly(ChartDataSub monthly) {
        this.monthly = monthly;
    }

}
