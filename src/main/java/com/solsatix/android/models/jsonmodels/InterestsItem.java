/*
 * Holds one interest entry read from JSON: an id, a name, an image reference and a selection flag.
 * The flag is kept as the raw string from the "isSelected" key, and a second pair of accessors
 * converts it to and from boolean through Utilities.
 */
package com.solsatix.android.models.jsonmodels;

import com.solsatix.android.Utilities;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InterestsItem {


    @SerializedName("idinterest")
    @Expose
    private String idinterest;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The Java name differs from the JSON key "isSelected". The string accessors and
     * isSelected()/setSelected() share this one field, so a write through either pair shows in the
     * other.
     */
    @SerializedName("isSelected")
    @Expose
    private String isSelecteds;

    public String getIdinterest() {
        return idinterest;
    }

    public void setIdinterest(String idinterest) {
        this.idinterest = idinterest;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsSelecteds() {
        return isSelecteds;
    }

    public void setIsSelecteds(String isSelecteds) {
        this.isSelecteds = isSelecteds;
    }

    public boolean isSelected() {
        return Utilities.stringToBoolean(isSelecteds);
    }

    public void setSelected(boolean IsSelected) {
        this.isSelecteds = Utilities.booleanToSTring(IsSelected);
    }
}
