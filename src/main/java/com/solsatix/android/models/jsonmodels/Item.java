/*
 * Holds one feed post as Gson reads it, with each field bound to the JSON key in its
 * @SerializedName and null when the key is missing. Only likes, isLiked and isShared have setters;
 * views, comments and the rest keep their parsed values.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A feed post. All values are text: ids and counts are parsed by callers, created is "yyyy-MM-dd
 * HH:mm:ss", and isLiked / isShared are "1" or "0".
 */
public class Item {

    /**
     * Stays text even when the server sends a number: Gson's String reading stores 103 as "103".
     */
    @SerializedName("idfeed")
    @Expose
    private String idfeed;
    @SerializedName("authorId")
    @Expose
    private String authorId;
    @SerializedName("authorName")
    @Expose
    private String authorName;
    @SerializedName("authorPhoto")
    @Expose
    private String authorPhoto;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("views")
    @Expose
    private String views;
    /**
     * The comment count is kept as text. It has no setter, so adding a comment on the device does
     * not change it in this object.
     */
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("likes")
    @Expose
    private String likes;
    @SerializedName("isLiked")
    @Expose
    private String isLiked;
    @SerializedName("isShared")
    @Expose
    private String isShared;

    public String getIdfeed() {
        return idfeed;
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

    public String getContent() {
        return content;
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

    public String getComments() {
        return comments;
    }

    public String getLikes() {
        return likes;
    }

    /**
     * Takes text, so a changed count is formatted back first; for example, 9 likes plus 1 is
     * stored as "10".
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getIsLiked() {
        return isLiked;
    }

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
