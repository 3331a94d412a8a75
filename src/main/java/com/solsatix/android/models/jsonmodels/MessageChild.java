/*
 * Holds one message from JSON: message and user-message ids, text content, optional media, sender
 * and receiver identity with names and photos, read state and creation time. Every field is a
 * plain value with a pass-through getter and setter, and nothing is parsed, validated or converted
 * here.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageChild {

    /**
     * Both ids are kept as strings exactly as received, so comparing them with numeric ids needs
     * an explicit conversion.
     */
    @SerializedName("idmessage")
    @Expose
    private String idmessage;
    @SerializedName("idusermessage")
    @Expose
    private String idusermessage;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * media, mediaType and readTime are typed Object, so Gson stores whatever JSON shape arrives:
     * null, a string, a number, a boolean, a list or a map. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("media")
    @Expose
    private Object media;
    @SerializedName("media_type")
    @Expose
    private Object mediaType;
    /**
     * The sender and receiver fields form two parallel triples of id, name and photo string.
     */
    @SerializedName("senderId")
    @Expose
    private String senderId;
    @SerializedName("senderName")
    @Expose
    private String senderName;
    @SerializedName("senderPhoto")
    @Expose
    private String senderPhoto;
    @SerializedName("receiverId")
    @Expose
    private String receiverId;
    @SerializedName("receiverName")
    @Expose
    private String receiverName;
    @SerializedName("receiverPhoto")
    @Expose
    private String receiverPhoto;
    /**
     * readStatus is a string, not a boolean, so any check against it must compare text values.
     */
    @SerializedName("readStatus")
    @Expose
    private String readStatus;
    @SerializedName("readTime")
    @Expose
    private Object readTime;
    /**
     * created is kept as raw text, and no date parsing happens in this class.
     */
    @SerializedName("created")
    @Expose
    private String created;

    public String getIdmessage() {
        return idmessage;
    }

    public void setIdmessage(String idmessage) {
        this.idmessage = idmessage;
    }

    public String getIdusermessage() {
        return idusermessage;
    }

    public void setIdusermessage(String idusermessage) {
        this.idusermessage = idusermessage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getMedia() {
        return media;
    }

    public void setMedia(Object media) {
        this.media = media;
    }

    public Object getMediaType() {
        return mediaType;
    }

    public void setMediaType(Object mediaType) {
        this.mediaType = mediaType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhoto() {
        return senderPhoto;
    }

    public void setSenderPhoto(String senderPhoto) {
        this.senderPhoto = senderPhoto;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhoto() {
        return receiverPhoto;
    }

    public void setReceiverPhoto(String receiverPhoto) {
        this.receiverPhoto = receiverPhoto;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public Object getReadTime() {
        return readTime;
    }

    public void setReadTime(Object readTime) {
        this.readTime = readTime;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
