/*
 * Models one series of an exercise read from JSON, with the repetition count as a number and a
 * nested execution-pace object. Gson fills each field from its key, and the accessors only read or
 * replace it.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Series {

    @Expose
    @SerializedName("serie")
    private String serie;
    /**
     * Integer here: if the payload sends a non-numeric string such as "8-10", Gson throws
     * JsonSyntaxException and the whole parse fails.
     */
    @Expose
    @SerializedName("repetition")
    private Integer repetition;
    @Expose
    @SerializedName("load")
    private String load;
    @Expose
    @SerializedName("time")
    private Integer time;
    /**
     * The JSON key break is a Java keyword, so the field carries an underscore prefix and is
     * reached through getBreak and setBreak.
     */
    @Expose
    @SerializedName("break")
    private Integer _break;
    @Expose
    @SerializedName("executionPace")
    private ExecutionPace executionPace;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Integer getRepetition() {
        return repetition;
    }

    public void setRepetition(Integer repetition) {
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

    public ExecutionPace getExecutionPace() {
        return executionPace;
    }

    public void setExecutionPace(ExecutionPace executionPace) {
        this.executionPace = executionPace;
    }

}
