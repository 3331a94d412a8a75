package com.solsatix.android.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solsatix.android.models.jsonmodels.LoginResponce;

/**
 * Answer of the Google login: status false means refused; info false means the birth date and
 * gender are still to be given.
 */
public class GoogleAuthResponse {

    @SerializedName("login")
    @Expose
    private LoginResponce login;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("info")
    @Expose
    private Boolean info;

    public LoginResponce getLogin() {
        return login;
    }

    public Boolean getStatus() {
        return status;
    }

    public Boolean getInfo() {
        return info;
    }

}
