/*
 * Mutable holder of one question: its id, text, list of Choice objects, explanation and status,
 * plus test and language ids; every field starts as null, and the getters and setters store and
 * return values unchanged.
 */
package com.zalrira.android.model;

import com.dto.Choice;
import java.util.ArrayList;

/**
 * Old-version model of a paid-quiz question with its choices, written from its callers.
 */
public class QuizItem {

    private String id;
    private String questionText;
    /**
     * getmChoices returns this same list, not a copy, so changes made by one caller are seen by
     * every other holder of this item.
     */
    private ArrayList<Choice> mChoices;
    private String mExplanation;
    private String status;
    private String testId;
    private String langId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public ArrayList<Choice> getmChoices() {
        return mChoices;
    }

    public void setmChoices(ArrayList<Choice> mChoices) {
        this.mChoices = mChoices;
    }

    public String getmExplanation() {
        return mExplanation;
    }

    public void setmExplanation(String mExplanation) {
        this.mExplanation = mExplanation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }
}
