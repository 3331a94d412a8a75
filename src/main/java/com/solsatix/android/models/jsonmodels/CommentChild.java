/*
 * Holds one comment as Gson reads it: each field takes the JSON key named in its @SerializedName,
 * and a key missing from the answer leaves that field null. Every field has a public setter, so a
 * comment can also be filled in on the device.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on an inspiration or post. All values are text: authorId is parsed by callers and
 * created is "yyyy-MM-dd HH:mm:ss".
 */
public class CommentChild {

    /**
     * A JSON number here is still accepted, because Gson's String reading stores 42 as "42".
     */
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
    @SerializedName("created")
    @Expose
    private String created;

    public String getAuthorId() {
        return authorId;
    }

    /**
     * The setters store the text as given and do not check its format.
     */
    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public void setAuthorPhoto(String authorPhoto) {
        this.authorPhoto = authorPhoto;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
