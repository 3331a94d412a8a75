/*
 * Holds one event as Gson reads it, with each field bound to the JSON key in its @SerializedName
 * and left null when that key is missing. Only peopleGoing and isGoing have setters, so they are
 * the only values that can change after parsing.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An event. All values are text: ids and the going count are parsed by callers, date is "yyyy-MM-
 * dd HH:mm:ss", and isGoing is "1" or "0".
 */
public class EventItem {

    /**
     * Stays text even when the server sends a number: Gson's String reading stores 17 as "17".
     */
    @SerializedName("idevent")
    @Expose
    private String idevent;
    @SerializedName("authorId")
    @Expose
    private String authorId;
    @SerializedName("authorName")
    @Expose
    private String authorName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("peopleGoing")
    @Expose
    private String peopleGoing;
    @SerializedName("isGoing")
    @Expose
    private String isGoing;

    public String getIdevent() {
        return idevent;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPeopleGoing() {
        return peopleGoing;
    }

    /**
     * Takes text, so a changed count must be formatted back first; for example, 12 + 1 is stored
     * as "13".
     */
    public void setPeopleGoing(String peopleGoing) {
        this.peopleGoing = peopleGoing;
    }

    public String getIsGoing() {
        return isGoing;
    }

    /**
     * Stores any string passed to it, without checking that it is one of the two flag values.
     */
    public void setIsGoing(String isGoing) {
        this.isGoing = isGoing;
    }

}
