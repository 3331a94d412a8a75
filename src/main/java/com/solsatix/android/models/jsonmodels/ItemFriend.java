package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A friend who can be invited: username, photo, and isInvited ("1" when already invited).
 * selected is client-side state only.
 */
public class ItemFriend {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("isInvited")
    @Expose
    private String isInvited;

    private boolean selected;

    public String getUsername() {
        return username;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIsInvited() {
        return isInvited;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
