/*
 * Gson model for the params object nested in ResponseHeader. Every value is kept as a String,
 * including numeric-looking ones such as rows and start, so callers must parse them before doing
 * any arithmetic.
 */
package com.landevia.zalrira.android.activity.data.model.quizcontest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Params {

    @SerializedName("q")
    @Expose
    public String q;
    @SerializedName("fq")
    @Expose
    public String fq;
    @SerializedName("wt")
    @Expose
    public String wt;
    @SerializedName("rows")
    @Expose
    public String rows;
    @SerializedName("indent")
    @Expose
    public String indent;
    @SerializedName("start")
    @Expose
    public String start;
    @SerializedName("fl")
    @Expose
    public String fl;
    @SerializedName("sort")
    @Expose
    public String sort;

}
