package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a login, sign-up or token refresh: the bearer token and the user it belongs to. It is
 * also stored with Gson under "login_res" by LocalPreferences.
 */
public class LoginResponce {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user")
    @Expose
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

}
