/*
 * Holds one notification as Gson reads it, with each field bound to the JSON key in its
 * @SerializedName. Most fields have setters, so an item can be built or changed on the device as
 * well as parsed. idnotification, type and sender are set only by parsing.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification. type 2 is an inspiration, 3 an event, 4 a message; itemId is the id of that
 * target (-1 for the local e-mail reminder). idnotification and sender are numeric text, created
 * is "yyyy-MM-dd HH:mm:ss", status is "1" once read and "0" before.
 */
public class NotificationItem {

    @SerializedName("idnotification")
    @Expose
    private String idnotification;
    /**
     * This is an int, so a missing key yields 0, which is not one of the type values 2, 3 or 4.
     */
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * As with type, an absent key leaves 0 here rather than null.
     */
    @SerializedName("itemId")
    @Expose
    private int itemId;
    /**
     * sender is text even when sent as a number: Gson's String reading stores 57 as "57".
     */
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("status")
    @Expose
    private String status;

    public String getIdnotification() {
        return idnotification;
    }

    public int getType() {
        return type;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getSender() {
        return sender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the string as passed. Marking an item read means passing "1", and the value is not
     * checked.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
