/*
 * Mirrors the nested quiz answer so a JSON mapper can fill response and its docs list. Both start
 * null until they are filled.
 */
package com.landevia.zalrira.android.activity.data.model.quiz;

import java.util.ArrayList;

/**
 * The questions of a quiz: {"response":{"docs":[QuizDocItem]}}.
 */
public class QuizItem {

    public Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        public ArrayList<QuizDocItem> docs;

        public ArrayList<QuizDocItem> getDocs() {
            return docs;
        }
    }
}
