/*
 * Models one workout item read by Gson, combining JSON-mapped fields with progress fields that
 * carry no Gson annotations. Several getters supply defaults: isStatus and getIdfreewod write a
 * default back into the field, getRound substitutes 1 without storing it, getStyle always answers
 * 1, and getIdworkoutwod falls back to the raw idfreewod. A cursor, subExerciseIdex, indexes the
 * exercises list. getChildCount, isLastSubExercise and getCurrentSubExercise read the cursor and
 * initializeSubIndexToZero resets it; all of them assume exercises is not null.
 */
package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WodExercise {


    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("form")
    @Expose
    private Integer form;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("typeDescription")
    @Expose
    private String typeDescription;
    @SerializedName("category")
    @Expose
    private Integer category;
    @SerializedName("startNote")
    @Expose
    private List<String> startNote = null;
    @SerializedName("exercises")
    @Expose
    private List<SubExercise> exercises = null;
    @SerializedName("style")
    @Expose
    private Integer style;
    @SerializedName("chrono")
    @Expose
    private Integer chrono;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("rest")
    @Expose
    private Integer rest;
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * A missing status counts as true and is stored, so after the first call toString shows true
     * instead of null.
     */
    public Boolean isStatus() {
        if(status == null){
            status = true;
        }
        return status;
    }


    boolean isOneMinuteStatsSend = false;

    public boolean isOneMinuteStatsSend() {
        return isOneMinuteStatsSend;
    }

    public void setOneMinuteStatsSend(boolean oneMinuteStatsSend) {
        isOneMinuteStatsSend = oneMinuteStatsSend;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    boolean isWodFeedbackTaken = false;

    public boolean isWodFeedbackTaken() {
        return isWodFeedbackTaken;
    }

    public void setWodFeedbackTaken(boolean wodFeedbackTaken) {
        isWodFeedbackTaken = wodFeedbackTaken;
    }

    @SerializedName("idworkoutwod")
    @Expose
    private Integer idworkoutwod;

    @SerializedName("idfreewod")
    @Expose
    private Integer idfreewod;

    /**
     * Falls back to the idfreewod field directly, not through getIdfreewod, so the result depends
     * on call order. With both keys absent this returns null. If getIdfreewod ran first, it has
     * already stored -1, so this returns -1 and stores it too.
     */
    public Integer getIdworkoutwod() {
          if(idworkoutwod == null){
              idworkoutwod = idfreewod;
          }
        return idworkoutwod;
    }

    public void setIdworkoutwod(Integer idworkoutwod) {
        this.idworkoutwod = idworkoutwod;
    }

    /**
     * Substitutes -1 for a missing value and stores it, which also changes what a later
     * getIdworkoutwod call falls back to.
     */
    public Integer getIdfreewod() {
        if(idfreewod == null){
            idfreewod = -1;
        }
        return idfreewod;
    }

    public void setIdfreewod(Integer idfreewod) {
        this.idfreewod = idfreewod;
    }


    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Cursor into exercises. The field is private, and this class only ever sets it to 0.
     */
    private int subExerciseIdex = 0;

    int exerciseDuration = 0;
    int completedRounds = 0;
    /**
     * From here on, some JSON keys differ from field names: graph fills graphObjList, rounds fills
     * round, and goal fills setsInfo.
     */
    @SerializedName("graph")
    @Expose
    private List<GraphObj> graphObjList = null;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<GraphObj> getGraphObjList() {
        return graphObjList;
    }

    public void setGraphObjList(List<GraphObj> graphObjList) {
        this.graphObjList = graphObjList;
    }

    @SerializedName("rounds")
    @Expose

    private Integer round;

    /**
     * A missing rounds key counts as one round. The field itself stays null, and that null is what
     * toString prints.
     */
    public Integer getRound() {
        return round==null?1:round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    @SerializedName("goal")
    @Expose
    private SetsInfo setsInfo;

    public SetsInfo getSetsInfo() {
        return setsInfo;
    }

    public void setSetsInfo(SetsInfo setsInfo) {
        this.setsInfo = setsInfo;
    }

    @SerializedName("instructions")
    @Expose

    private String instructions;
    @SerializedName("instructions2")
    @Expose
    private String instructions2;

    @SerializedName("restInRounds")
    @Expose
    private Integer restInRounds;

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getInstructions2() {
        return instructions2;
    }

    public void setInstructions2(String instructions2) {
        this.instructions2 = instructions2;
    }

    public Integer getRestInRounds() {
        return restInRounds;
    }

    public void setRestInRounds(Integer restInRounds) {
        this.restInRounds = restInRounds;
    }

    public int getExerciseDuration() {
        return exerciseDuration;
    }

    public void setExerciseDuration(int exerciseDuration) {
        this.exerciseDuration = exerciseDuration;
    }

    public int getCompletedRounds() {
        return completedRounds;
    }

    public void setCompletedRounds(int completedRounds) {
        this.completedRounds = completedRounds;
    }

    public List<String> getStartNote() {
        return startNote;
    }

    public void setStartNote(List<String> startNote) {
        this.startNote = startNote;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getForm() {
        return form;
    }

    public void setForm(Integer form) {
        this.form = form;
    }

    public Integer getType() {
        return type;
    }

    @Override
    public String toString() {
        // Reads raw fields rather than getters. It therefore shows null where isStatus,
        // getIdfreewod or getRound would supply a default, and the stored style rather than the 1
        // that getStyle returns.
        return "WodExercise{" +
                "isOneMinuteStatsSend=" + isOneMinuteStatsSend +
                ", isWodFeedbackTaken=" + isWodFeedbackTaken +
                ", exerciseDuration=" + exerciseDuration +
                ", completedRounds=" + completedRounds +
                ", startNote=" + startNote +
                ", title='" + title + '\'' +
                ", form=" + form +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", typeDescription='" + typeDescription + '\'' +
                ", category=" + category +
                ", exercises=" + exercises +
                ", style=" + style +
                ", chrono=" + chrono +
                ", duration='" + duration + '\'' +
                ", rest=" + rest +
                ", status=" + status +
                ", idworkoutwod=" + idworkoutwod +
                ", idfreewod=" + idfreewod +
                ", subExerciseIdex=" + subExerciseIdex +
                ", id=" + id +
                ", graphObjList=" + graphObjList +
                ", round=" + round +
                ", setsInfo=" + setsInfo +
                ", instructions='" + instructions + '\'' +
                ", instructions2='" + instructions2 + '\'' +
                ", restInRounds=" + restInRounds +
                '}';
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public List<SubExercise> getExercises() {
        return exercises;
    }

    public void setExercises(List<SubExercise> exercises) {
        this.exercises = exercises;
    }

    /**
     * Returns the constant 1 whatever style holds; setStyle and Gson still fill the field.
     */
    public Integer getStyle() {
        return 1;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public Integer getChrono() {
        return chrono;
    }

    public void setChrono(Integer chrono) {
        this.chrono = chrono;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Integer getRest() {
        return rest;
    }

    public void setRest(Integer rest) {
        this.rest = rest;
    }

    /**
     * Throws NullPointerException when exercises is null, which is its value when the key was
     * missing.
     */
    public int getChildCount() {
        return exercises.size();
    }

    /**
     * With 3 sub-exercises, the bound is 2, so any cursor of 2 or more counts as last. With an
     * empty list the bound is -1, so a cursor of 0 already counts as last.
     */
    public boolean isLastSubExercise() {
        return subExerciseIdex >= getChildCount() - 1;
    }

    public void initializeSubIndexToZero() {
        subExerciseIdex = 0;
    }

    /**
     * Returns the element at the cursor, which is the first element while the cursor stays 0. An
     * empty list throws IndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    public SubExercise getCurrentSubExercise() {
        return exercises.get(subExerciseIdex);
    }
}
