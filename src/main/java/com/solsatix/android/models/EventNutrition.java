/*
 * Holds one display entry pairing an image identifier with an event name and a people count, all
 * replaceable through setters after construction.
 */
package com.solsatix.android.models;

public class EventNutrition {

    /**
     * Stored as an int identifier; this class never resolves it to an image.
     */
    private int imgResource;
    private String eventName;
    /**
     * The count is kept as a String, so any formatting is up to the caller.
     */
    private String peopleCount;

    public EventNutrition(int imgResource, String eventName, String peopleCount) {
        this.imgResource = imgResource;
        this.eventName = eventName;
        this.peopleCount = peopleCount;
    }

    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        this.peopleCount = peopleCount;
    }
}
