/*
 * Maps a JSON object with username, apptoken and ip into plain fields through Gson. apptoken is
 * held as an Integer, so a non-numeric value under that key makes Gson's parse fail.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

@SerializedName("username")
@Expose
private String username;
@SerializedName("apptoken")
@Expose
private Integer apptoken;
@SerializedName("ip")
@Expose
private String ip;

public String getUsername() {
return username;
}

public void setUsername(String username) {
this.username = username;
}

public Integer getApptoken() {
return apptoken;
}

public void setApptoken(Integer apptoken) {
this.apptoken = apptoken;
}

public String getIp() {
return ip;
}

public void setIp(String ip) {
this.ip = ip;
}

}
