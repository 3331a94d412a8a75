/*
 * Gson-mapped description of one calendar day: the day value, its name, and background and font
 * colours. Each is kept as the raw JSON string with no parsing or validation. A key missing from
 * the JSON leaves its field null, and the getters return that null unchanged.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarObject {

    /**
     * Day is a String rather than a number, so it must be parsed before any arithmetic.
     */
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("dayName")
    @Expose
    private String dayName;
    /**
     * Both colour fields are stored as text and are never converted to colour values here.
     */
    @SerializedName("dayBgColor")
    @Expose
    private String dayBgColor;
    @SerializedName("dayFontColor")
    @Expose
    private String dayFontColor;

    /**
     * 
     * @return
     *     The day
     */
    public String getDay() {
        return day;
    }

    /**
     * 
     * @param day
     *     The day
     */
    public void setDay(String day) {
        this.day = day;
    }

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
     *     The dayBgColor
     */
    public String getDayBgColor() {
        return dayBgColor;
    }

    /**
     * 
     * @param dayBgColor
     *     The dayBgColor
     */
    public void setDayBgColor(String dayBgColor) {
        this.dayBgColor = dayBgColor;
    }

    /**
     * 
     * @return
     *     The dayFontColor
     */
    public String getDayFontColor() {
        return dayFontColor;
    }

    /**
     * 
     * @param dayFontColor
     *     The dayFontColor
     */
    public void setDayFontColor(String dayFontColor) {
        this.dayFontColor = dayFontColor;
    }

}
