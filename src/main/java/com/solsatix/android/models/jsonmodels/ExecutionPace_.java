/*
 * Gson-mapped rhythm and frequency pair with the same fields and JSON keys as ExecutionPace, kept
 * as a separate type.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExecutionPace_ {

    /**
     * Both values stay as raw strings; nothing here parses or checks them, and a missing key
     * leaves null.
     */
    @SerializedName("rhythm")
    @Expose
    private String rhythm;
    @SerializedName("frequency")
    @Expose
    private String frequency;

    /**
     * 
     * @return
     *     The rhythm
     */
    public String getRhythm() {
        return rhythm;
    }

    /**
     * 
     * @param rhythm
     *     The rhythm
     */
    public void setRhythm(String rhythm) {
        this.rhythm = rhythm;
    }

    /**
     * 
     * @return
     *     The frequency
     */
    public String getFrequency() {
        return frequency;
    }

    /**
     * 
     * @param frequency
     *     The frequency
     */
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

}
