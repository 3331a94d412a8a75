package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A person to follow: full name, number of followers and photo. selected is client-side state
 * only.
 */
public class PersonFollow {

    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("followers")
    @Expose
    private Integer followers;
    @SerializedName("photo")
    @Expose
    private String photo;

    private boolean selected;

    public String getFullname() {
        return fullname;
    }

    public Integer getFollowers() {
        return followers;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
