package com.solsatix.android.models;

/**
 * One row of the profile's bio data: a title such as "Age" and its value.
 */
public class BioDataItem {

    private String title;
    private String description;

    public BioDataItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }
}
