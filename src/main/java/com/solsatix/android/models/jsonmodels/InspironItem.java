/*
 * Holds one inspiration as Gson reads it, with each field bound to the JSON key in its
 * @SerializedName and left null when that key is missing. Views, likes and the two flags have
 * setters and can change on the device; shares and the other fields keep their parsed values.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An inspiration (an image post). All values are text: ids and counts are parsed by callers,
 * created is "yyyy-MM-dd HH:mm:ss", and isLiked / isShared are "1" or "0".
 */
public class InspironItem {

    /**
     * A JSON number here still lands as text, because Gson's String reading turns 8 into "8".
     */
    @SerializedName("idinspiration")
    @Expose
    private String idinspiration;
    @SerializedName("authorId")
    @Expose
    private String authorId;
    @SerializedName("authorName")
    @Expose
    private String authorName;
    @SerializedName("authorPhoto")
    @Expose
    private String authorPhoto;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("views")
    @Expose
    private String views;
    @SerializedName("likes")
    @Expose
    private String likes;
    @SerializedName("shares")
    @Expose
    private String shares;
    @SerializedName("isLiked")
    @Expose
    private String isLiked;
    @SerializedName("isShared")
    @Expose
    private String isShared;

    public String getIdinspiration() {
        return idinspiration;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public String getImage() {
        return image;
    }

    public String getCreated() {
        return created;
    }

    public String getViews() {
        return views;
    }

    /**
     * Counts are stored as text, so a new count is formatted back first; for example, 4 views plus
     * 1 is stored as "5".
     */
    public void setViews(String views) {
        this.views = views;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    /**
     * There is no matching setter, so shares keeps the value it was parsed with.
     */
    public String getShares() {
        return shares;
    }

    public String getIsLiked() {
        return isLiked;
    }

    /**
     * Any string passed here replaces the flag, without a check.
     */
    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getIsShared() {
        return isShared;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

}
