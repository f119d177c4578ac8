/*
 * Plain holder of one question's text, five options, the answer and the your_answer and
 * your_option fields, all strings; it is Parcelable through writeToParcel and the Parcel
 * constructor, which must stay in step.
 */
package com.zalrira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Old-version model of a GK quiz question and the answer given, written from its callers; Parcelable, as callers pass lists in intents.
 */
public class ItemModel_gk implements Parcelable {

    private String q_id;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option5;
    private String answer;
    private String your_answer;
    private String your_option;

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getOption5() {
        return option5;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getYour_answer() {
        return your_answer;
    }

    public void setYour_answer(String your_answer) {
        this.your_answer = your_answer;
    }

    public String getYour_option() {
        return your_option;
    }

    public void setYour_option(String your_option) {
        this.your_option = your_option;
    }

    /**
     * Empty constructor for callers that fill the fields through the setters; every field stays
     * null until it is set.
     */
    public ItemModel_gk() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ItemModel_gk(Parcel in) {
        // Order must match writeToParcel field for field, since a Parcel holds no names; e.g.
        // reading option2 before option1 would silently swap the two options, and one missing read
        // shifts every later field by one.
        q_id = in.readString();
        question = in.readString();
        option1 = in.readString();
        option2 = in.readString();
        option3 = in.readString();
        option4 = in.readString();
        option5 = in.readString();
        answer = in.readString();
        your_answer = in.readString();
        your_option = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; Android uses it to rebuild single items and
     * arrays when a list of them is read back out of an intent.
     */
    public static final Parcelable.Creator<ItemModel_gk> CREATOR = new Parcelable.Creator<ItemModel_gk>() {

        @Override
        public ItemModel_gk createFromParcel(Parcel source) {
            return new ItemModel_gk(source);
        }

        @Override
        public ItemModel_gk[] newArray(int size) {
            return new ItemModel_gk[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip; a new field must be added here and in the Parcel constructor at the same
        // place.
        dest.writeString(q_id);
        dest.writeString(question);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(option4);
        dest.writeString(option5);
        dest.writeString(answer);
        dest.writeString(your_answer);
        dest.writeString(your_option);
    }
}
