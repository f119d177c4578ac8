/*
 * Gson model for one quiz question, read from the docs list of Response. Each field is bound to
 * its JSON key through @SerializedName, so a Java field can be renamed freely, but changing an
 * annotation string breaks parsing.
 */
package com.landevia.zalrira.android.activity.data.model.quizcontest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizDoc {
    @SerializedName("explanation")
    @Expose
    public String explanation;
    @SerializedName("question_text")
    @Expose
    public String questionText;
    @SerializedName("ans1")
    @Expose
    public String ans1;
    @SerializedName("ans2")
    @Expose
    public String ans2;
    @SerializedName("ans3")
    @Expose
    public String ans3;
    @SerializedName("ans4")
    @Expose
    public String ans4;
    @SerializedName("option1")
    @Expose
    public String option1;
    @SerializedName("option2")
    @Expose
    public String option2;
    @SerializedName("option3")
    @Expose
    public String option3;
    @SerializedName("option4")
    @Expose
    public String option4;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("language_id")
    @Expose
    public String languageId;
    /**
     * Starts as null and stays null when the key is absent, so callers must check it before
     * iterating.
     */
    @SerializedName("test_id")
    @Expose
    public List<String> testId = null;


}
