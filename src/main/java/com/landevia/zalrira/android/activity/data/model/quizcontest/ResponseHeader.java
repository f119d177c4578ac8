/*
 * Gson model of the reply header: a status code, the QTime value and the nested Params, each null
 * when absent.
 */
package com.landevia.zalrira.android.activity.data.model.quizcontest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseHeader {

    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("QTime")
    @Expose
    public Integer qTime;
    @SerializedName("params")
    @Expose
    public Params params;

}
