/*
 * Gson model of the response body: numFound and start as nullable Integers, plus the QuizDoc list,
 * which is null when absent.
 */
package com.landevia.zalrira.android.activity.data.model.quizcontest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {
    @SerializedName("numFound")
    @Expose
    public Integer numFound;
    @SerializedName("start")
    @Expose
    public Integer start;
    @SerializedName("docs")
    @Expose
    public List<QuizDoc> docs = null;

}
