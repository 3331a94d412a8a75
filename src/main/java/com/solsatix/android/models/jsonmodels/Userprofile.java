/*
 * Holds profile values read by Gson: numeric iduser, goal, morphotype, weight and height, plus
 * created and updated kept as unparsed strings. The accessors pass values through unchanged and
 * return null for absent keys.
 */
package com.solsatix.android.models.jsonmodels;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Userprofile {

@SerializedName("iduser")
@Expose
private Integer iduser;
@SerializedName("goal")
@Expose
private Integer goal;
@SerializedName("morphotype")
@Expose
private Integer morphotype;
@SerializedName("weight")
@Expose
private Integer weight;
@SerializedName("height")
@Expose
private Integer height;
@SerializedName("created")
@Expose
private String created;
@SerializedName("updated")
@Expose
private String updated;

public Integer getIduser() {
return iduser;
}

public void setIduser(Integer iduser) {
this.iduser = iduser;
}

public Integer getGoal() {
return goal;
}

public void setGoal(Integer goal) {
this.goal = goal;
}

public Integer getMorphotype() {
return morphotype;
}

public void setMorphotype(Integer morphotype) {
this.morphotype = morphotype;
}

public Integer getWeight() {
return weight;
}

/**
 * Writes the incoming weight to the Android log at info level before storing it. The string
 * concatenation prints "null" for a null argument instead of throwing.
 */
public void setWeight(Integer weight) {
    Log.i("lisjefas",weight+"");
this.weight = weight;
}

public Integer getHeight() {
return height;
}

public void setHeight(Integer height) {
this.height = height;
}

public String getCreated() {
return created;
}

public void setCreated(String created) {
this.created = created;
}

public String getUpdated() {
return updated;
}

public void setUpdated(String updated) {
this.updated = updated;
}

}
