/*
 * Holds one display entry made of two int identifiers, a title and a view count; the constructor
 * sets every field and each has a setter.
 */
package com.solsatix.android.models;

public class Inspiron {

    /**
     * Both resource fields are plain ints, so swapping the constructor's first two arguments
     * compiles without complaint.
     */
    private int mainResource;
    private int profileResource;
    private String title;
    /**
     * An int, so the count is limited to Integer.MAX_VALUE.
     */
    private int totalViews;

    public Inspiron(int mainResource, int profileResource, String title, int totalViews){
        this.mainResource = mainResource;
        this.profileResource = profileResource;
        this.title = title;
        this.totalViews = totalViews;
    }

    public int getMainResource() {
        return mainResource;
    }

    public void setMainResource(int mainResource) {
        this.mainResource = mainResource;
    }

    public int getProfileResource() {
        return profileResource;
    }

    public void setProfileResource(int profileResource) {
        this.profileResource = profileResource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(int totalViews) {
        this.totalViews = totalViews;
    }
}
