package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Personal details of a user (SelfResponse and OtherUser "userdetail"): full name, photo file
 * name, birth date as "yyyy-MM-dd", gender (1 man, 2 woman) and origin (continent id, null until
 * chosen).
 */
public class Userdetail {

    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private Integer gender;
    @SerializedName("origin")
    @Expose
    private Integer origin;

    public String getFullname() {
        return fullname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDob() {
        return dob;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getOrigin() {
        return origin;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
    }

}
