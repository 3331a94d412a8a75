/*
 * Holds the detail of one workout plan as read by Gson, from the idplan, title, gender, location,
 * image, weeks, goal, limited and created keys. It also holds three titled text parts and a short
 * and a full description. Every accessor passes its field through with no defaults, so a getter
 * returns null when its key was absent, and callers unboxing the Integer fields must allow for
 * that. Snake_case keys such as part1_title and short_description map onto camelCase fields.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkoutPlanDetailV3 {

    @SerializedName("idplan")
    @Expose
    private Integer idplan;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * gender arrives as a string, while location is held as an Integer, so a non-numeric value
     * under location makes Gson's parse of the whole object fail.
     */
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("location")
    @Expose
    private Integer location;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("weeks")
    @Expose
    private Integer weeks;
    /**
     * goal is a String here but an Integer in Userprofile, so the two values cannot be compared
     * without conversion.
     */
    @SerializedName("goal")
    @Expose
    private String goal;
    @SerializedName("limited")
    @Expose
    private Integer limited;
    /**
     * created is an Integer here but a String in Userprofile; a non-numeric value under this key
     * stops Gson from parsing the object.
     */
    @SerializedName("created")
    @Expose
    private Integer created;
    /**
     * The parts come as pairs of a title and a body, part1 through part3. Each field is read on
     * its own, so any title or body may be null while its partner is set.
     */
    @SerializedName("part1_title")
    @Expose
    private String part1Title;
    @SerializedName("part1")
    @Expose
    private String part1;
    @SerializedName("part2_title")
    @Expose
    private String part2Title;
    @SerializedName("part2")
    @Expose
    private String part2;
    @SerializedName("part3_title")
    @Expose
    private String part3Title;
    @SerializedName("part3")
    @Expose
    private String part3;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("description")
    @Expose
    private String description;

    public Integer getIdplan() {
        return idplan;
    }

    public void setIdplan(Integer idplan) {
        this.idplan = idplan;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getLocation() {
        return location;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getWeeks() {
        return weeks;
    }

    public void setWeeks(Integer weeks) {
        this.weeks = weeks;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public Integer getLimited() {
        return limited;
    }

    public void setLimited(Integer limited) {
        this.limited = limited;
    }

    public Integer getCreated() {
        return created;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPart1Title() {
        return part1Title;
    }

    public void setPart1Title(String part1Title) {
        this.part1Title = part1Title;
    }

    public String getPart1() {
        return part1;
    }

    public void setPart1(String part1) {
        this.part1 = part1;
    }

    public String getPart2Title() {
        return part2Title;
    }

    public void setPart2Title(String part2Title) {
        this.part2Title = part2Title;
    }

    public String getPart2() {
        return part2;
    }

    public void setPart2(String part2) {
        this.part2 = part2;
    }

    public String getPart3Title() {
        return part3Title;
    }

    public void setPart3Title(String part3Title) {
        this.part3Title = part3Title;
    }

    public String getPart3() {
        return part3;
    }

    public void setPart3(String part3) {
        this.part3 = part3;
    }

}
