/*
 * Gson model of the quiz status reply, carrying the quiz id, its state and the timing values. Long
 * fields stay 0 when their key is missing. Only timelimit carries @Expose, which matters only when
 * Gson excludes unannotated fields.
 */
package com.landevia.zalrira.android.activity.data.model.quizcontest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizStatus {

    @SerializedName("success")
    public String success;

    @SerializedName("quiz_status")
    public String quiz_status;

    @SerializedName("start_time")
    public long start_time;

    @SerializedName("close_time")
    public long close_time;

    @SerializedName("current_time")
    public long current_time;

    @SerializedName("quizid")
    public String quizid;
    @SerializedName("timelimit")
    @Expose
    public long timelimit;
}
