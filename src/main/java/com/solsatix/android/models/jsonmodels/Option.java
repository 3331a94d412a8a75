package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer of a Question: its text, the value sent back when chosen, whether it is important,
 * and whether it is selected. The workout questionnaires build options locally with
 * Option(name, value); the nutrition ones receive them from the server.
 */
public class Option {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private int value;
    /**
     * False unless the server says otherwise, so locally built options can be unboxed safely.
     */
    @SerializedName("important")
    @Expose
    private Boolean important = false;
    @SerializedName("isSelected")
    @Expose
    private boolean selected = false;

    public Option() {
    }

    public Option(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public Boolean getImportant() {
        return important;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
