/*
 * Gson-mapped graph point for one named day, holding a required amount as an Integer and an actual
 * amount that arrives as a string and is parsed on every read.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GraphItem {

    @SerializedName("dayName")
    @Expose
    private String dayName;
    @SerializedName("required")
    @Expose
    private Integer required;
    /**
     * Kept as a String to match the JSON, so getActual and setActual use different types.
     */
    @SerializedName("actual")
    @Expose
    private String actual;

    /**
     * 
     * @return
     *     The dayName
     */
    public String getDayName() {
        return dayName;
    }

    /**
     * 
     * @param dayName
     *     The dayName
     */
    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    /**
     * 
     * @return
     *     The required
     */
    public Integer getRequired() {
        return required;
    }

    /**
     * 
     * @param required
     *     The required
     */
    public void setRequired(Integer required) {
        this.required = required;
    }

    /**
     * 
     * @return
     *     The actual
     */
    public Integer getActual() {
        // Parses on each call: "120" gives 120, while null, "" or a decimal such as "12.5" throws
        // NumberFormatException.
        return Integer.parseInt(actual);
    }

    /**
     * 
     * @param actual
     *     The actual
     */
    public void setActual(String actual) {
        this.actual = actual;
    }

}
