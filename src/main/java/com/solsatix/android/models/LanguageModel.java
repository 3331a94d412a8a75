package com.solsatix.android.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A language of the app: its id (compared with Units.getLang()), name and ISO code. selected is
 * client-side state only.
 */
public class LanguageModel {

    @SerializedName("idlanguage")
    @Expose
    private Integer idlanguage;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("iso")
    @Expose
    private String iso;

    private boolean selected = false;

    public Integer getIdlanguage() {
        return idlanguage;
    }

    public String getName() {
        return name;
    }

    public String getIso() {
        return iso;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
