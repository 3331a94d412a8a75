/*
 * Gson-mapped pair of a numeric continent id and its name, read from the JSON keys idcontinent and
 * continent.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Continent {

    /**
     * Boxed Integer, so a missing id stays null, and unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("idcontinent")
    @Expose
    private Integer idcontinent;
    @SerializedName("continent")
    @Expose
    private String continent;

    /**
     * 
     * @return
     *     The idcontinent
     */
    public Integer getIdcontinent() {
        return idcontinent;
    }

    /**
     * 
     * @param idcontinent
     *     The idcontinent
     */
    public void setIdcontinent(Integer idcontinent) {
        this.idcontinent = idcontinent;
    }

    /**
     * 
     * @return
     *     The continent
     */
    public String getContinent() {
        return continent;
    }

    /**
     * 
     * @param continent
     *     The continent
     */
    public void setContinent(String continent) {
        this.continent = continent;
    }

}
