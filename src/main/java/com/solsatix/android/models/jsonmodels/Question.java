package com.solsatix.android.models.jsonmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A questionnaire question with its options. type 2 allows several answers, 1 one answer.
 * required is 1 when an answer must be given; minimumImportantRequired, when not null, is how
 * many important options must be chosen. icon is "" when the question has none.
 */
public class Question {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("icon")
    @Expose
    private String icon = "";
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("required")
    @Expose
    private Integer required;
    @SerializedName("minimumImportantRequired")
    @Expose
    private Integer minimumImportantRequired;
    @SerializedName("options")
    @Expose
    private ArrayList<Option> options = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public Integer getRequired() {
        return required;
    }

    public Integer getMinimumImportantRequired() {
        return minimumImportantRequired;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

}
