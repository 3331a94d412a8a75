package com.solsatix.android.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationItem {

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
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String, a Double for
     * any number, a Boolean, a map, a list, or null. Check the runtime type before casting.
     */
    @SerializedName("media")
    @Expose
    private Object media;
    /**
     * Object for the same reason as media; a cast to String fails if the JSON sends a number.
     */
    @SerializedName("media_type")
    @Expose
    private Object mediaType;
    /**
     * Kept as raw text and never interpreted here.
     */
    @SerializedName("readStatus")
    @Expose
    private String readStatus;
    /**
     * Also Object, so it may be null, a String or a Double depending on the JSON.
     */
    @SerializedName("readTime")
    @Expose
    private Object readTime;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("partnerId")
    @Expose
    private String partnerId;
    @SerializedName("partnerName")
    @Expose
    private String partnerName;
    @SerializedName("partnerPhoto")
    @Expose
    private String partnerPhoto;

    /**
     * 
     * @return
     *     The idmessage
     */
    public String getIdmessage() {
        return idmessage;
    }

    /**
     * 
     * @param idmessage
     *     The idmessage
     */
    public void setIdmessage(String idmessage) {
        this.idmessage = idmessage;
    }

    /**
     * 
     * @return
     *     The idusermessage
     */
    public String getIdusermessage() {
        return idusermessage;
    }

    /**
     * 
     * @param idusermessage
     *     The idusermessage
     */
    public void setIdusermessage(String idusermessage) {
        this.idusermessage = idusermessage;
    }

    /**
     * 
     * @return
     *     The content
     */
    public String getContent() {
        return content;
    }

    /**
     * 
     * @param content
     *     The content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 
     * @return
     *     The media
     */
    public Object getMedia() {
        return media;
    }

    /**
     * 
     * @param media
     *     The media
     */
    public void setMedia(Object media) {
        this.media = media;
    }

    /**
     * 
     * @return
     *     The mediaType
     */
    public Object getMediaType() {
        return mediaType;
    }

    /**
     * 
     * @param mediaType
     *     The media_type
     */
    public void setMediaType(Object mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * 
     * @return
     *     The readStatus
     */
    public String getReadStatus() {
        return readStatus;
    }

    /**
     * 
     * @param readStatus
     *     The readStatus
     */
    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * 
     * @return
     *     The readTime
     */
    public Object getReadTime() {
        return readTime;
    }

    /**
     * 
     * @param readTime
     *     The readTime
     */
    public void setReadTime(Object readTime) {
        this.readTime = readTime;
    }

    /**
     * 
     * @return
     *     The created
     */
    public String getCreated() {
        return created;
    }

    /**
     * 
     * @param created
     *     The created
     */
    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * 
     * @return
     *     The partnerId
     */
    public String getPartnerId() {
        return partnerId;
    }

    /**
     * 
     * @param partnerId
     *     The partnerId
     */
    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * 
     * @return
     *     The partnerName
     */
    public String getPartnerName() {
        return partnerName;
    }

    /**
     * 
     * @param partnerName
     *     The partnerName
     */
    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    /**
     * 
     * @return
     *     The partnerPhoto
     */
    public String getPartnerPhoto() {
        return partnerPhoto;
    }

    /**
     * 
     * @param partnerPhoto
     *     The partnerPhoto
     */
    public void setPartnerPhoto(String partnerPhoto) {
        this.partnerPhoto = partnerPhoto;
    }

}
