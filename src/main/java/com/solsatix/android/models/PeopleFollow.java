package com.solsatix.android.models;

/**
 * A profile row with a local drawable, a title and a description, and a selected flag that starts
 * false.
 */
public class PeopleFollow {

    private int resourceID;
    private String title;
    private String descriptin;
    private boolean selected = false;

    public PeopleFollow(int resourceID, String title, String descriptin) {
        this.resourceID = resourceID;
        this.title = title;
        this.descriptin = descriptin;
    }

    public int getResourceID() {
        return resourceID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptin() {
        return descriptin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
