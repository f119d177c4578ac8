/*
 * Top-level Gson model of the quiz contest reply, split into a header object and a response body
 * that holds the question documents.
 */
package com.landevia.zalrira.android.activity.data.model.quizcontest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizContestRoot {

    @SerializedName("responseHeader")
    @Expose
    public ResponseHeader responseHeader;
    @SerializedName("response")
    @Expose
    public Response response;

}
