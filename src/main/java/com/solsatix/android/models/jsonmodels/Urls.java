/*
 * Holds strings for named content areas such as profile, feed, event, question, nutrition and
 * workout, plus a list under googleSkus, all filled by Gson from their JSON keys. Every accessor
 * passes its value through with no defaults or checks. A missing key leaves its getter returning
 * null, and nothing here checks that a string is well formed.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Urls {

@SerializedName("profile")
@Expose
private String profile;
@SerializedName("feed")
@Expose
private String feed;
@SerializedName("inspiration")
@Expose
private String inspiration;
@SerializedName("event")
@Expose
private String event;
@SerializedName("interest")
@Expose
private String interest;
/**
 * Only feed, inspiration and event have a matching Sharing companion field; the other areas have a
 * single field each.
 */
@SerializedName("feedSharing")
@Expose
private String feedSharing;
@SerializedName("inspirationSharing")
@Expose
private String inspirationSharing;
@SerializedName("eventSharing")
@Expose
private String eventSharing;
@SerializedName("question")
@Expose
private String question;
@SerializedName("nutrition")
@Expose
private String nutrition;
@SerializedName("workout")
@Expose
private String workout;
@SerializedName("flags")
@Expose
private String flags;
@SerializedName("logo")
@Expose
private String logo;
/**
 * The JSON key googleSkus maps to a field named skus, so its accessors are getSkus and setSkus
 * rather than following the key.
 */
@SerializedName("googleSkus")
@Expose
private List<String> skus;
@SerializedName("videos")
@Expose
private String videos;
@SerializedName("backgrounds")
@Expose
private String backgrounds;

/**
 * Returns the stored list reference, so any change a caller makes to it is visible through this
 * instance. The result is null when the key was missing.
 */
public List<String> getSkus() {
return skus;
}

public void setSkus(List<String> skus) {
this.skus = skus;
}

public String getProfile() {
return profile;
}

public void setProfile(String profile) {
this.profile = profile;
}

public String getFeed() {
return feed;
}

public void setFeed(String feed) {
this.feed = feed;
}

public String getInspiration() {
return inspiration;
}

public void setInspiration(String inspiration) {
this.inspiration = inspiration;
}

public String getEvent() {
return event;
}

public void setEvent(String event) {
this.event = event;
}

public String getInterest() {
return interest;
}

public void setInterest(String interest) {
this.interest = interest;
}

public String getFeedSharing() {
return feedSharing;
}

public void setFeedSharing(String feedSharing) {
this.feedSharing = feedSharing;
}

public String getInspirationSharing() {
return inspirationSharing;
}

public void setInspirationSharing(String inspirationSharing) {
this.inspirationSharing = inspirationSharing;
}

public String getEventSharing() {
return eventSharing;
}

public void setEventSharing(String eventSharing) {
this.eventSharing = eventSharing;
}

public String getQuestion() {
return question;
}

public void setQuestion(String question) {
this.question = question;
}

public String getNutrition() {
return nutrition;
}

public void setNutrition(String nutrition) {
this.nutrition = nutrition;
}

public String getWorkout() {
return workout;
}

public void setWorkout(String workout) {
this.workout = workout;
}

public String getFlags() {
return flags;
}

public void setFlags(String flags) {
this.flags = flags;
}

public String getLogo() {
return logo;
}

public void setLogo(String logo) {
this.logo = logo;
}

public String getVideos() {
return videos;
}

public void setVideos(String videos) {
this.videos = videos;
}

public String getBackgrounds() {
return backgrounds;
}

public void setBackgrounds(String backgrounds) {
this.backgrounds = backgrounds;
}
}
