/*
 * Same layout as Series, except that repetition is a String and the pace uses ExecutionPace_. This
 * lets payloads whose repetition values are not plain integers be read without a parse failure,
 * while accessors still only read or replace fields.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Series_ {

    @Expose
    @SerializedName("serie")
    private String serie;
    /**
     * Accepts any JSON string, so a value like "8-10" survives as text; any arithmetic on it needs
     * the caller to parse it and handle failure.
     */
    @Expose
    @SerializedName("repetition")
    private String repetition;
    @Expose
    @SerializedName("load")
    private String load;
    @Expose
    @SerializedName("time")
    private Integer time;
    /**
     * The underscore prefix avoids the reserved word break, and the SerializedName ties the field
     * to the break key.
     */
    @Expose
    @SerializedName("break")
    private Integer _break;
    @Expose
    @SerializedName("executionPace")
    private ExecutionPace_ executionPace;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getRepetition() {
        return repetition;
    }

    public void setRepetition(String repetition) {
        this.repetition = repetition;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getBreak() {
        return _break;
    }

    public void setBreak(Integer _break) {
        this._break = _break;
    }

    public ExecutionPace_ getExecutionPace() {
        return executionPace;
    }

    public void setExecutionPace(ExecutionPace_ executionPace) {
        this.executionPace = executionPace;
    }

}
