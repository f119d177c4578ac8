/*
 * Gson model of one past quiz attempt, with private fields behind plain getters and setters. Every
 * value, including points, rank and time taken, arrives as a String. Gson fills the fields
 * directly rather than through the setters, so the setters only matter to code that builds or
 * edits entries by hand.
 */
package com.landevia.zalrira.android.activity.data.model.quizcontest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizHistory {
    @SerializedName("quiz_id")
    @Expose
    private String quizId;

    @SerializedName("points")
    @Expose
    private String points;

    @SerializedName("time_taken")
    @Expose
    private String time_taken;

    @SerializedName("quiz_date")
    @Expose
    private String quizDate;

    public String getQuizDate() {
        return quizDate;
    }

    public void setQuizDate(String quizDate) {
        this.quizDate = quizDate;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    /**
     * Declared between the accessors, but Gson binds it like the other fields because field
     * position in the class does not matter.
     */
    @SerializedName("rank")
    @Expose
    private String rank;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTime_taken() {
        return time_taken;
    }

    public void setTime_taken(String time_taken) {
        this.time_taken = time_taken;
    }

    @SerializedName("claim_status")
   @Expose
    private String claim_status;

    public String getClaim_status() {
        return claim_status;
    }

    public void setClaim_status(String claim_status) {
        this.claim_status = claim_status;
    }
}
