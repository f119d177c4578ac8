/*
 * Holds the quiz feed server address strings, shared as interface constants.
 */
package com.zalrira.android.util;

public interface Constants {
    String CAT_URL_OLD = "http://172.31.240.56:9999/Moodle/queez.jsp";
    String CAT_URL = "https://quizzes.publisher.example/quizapps/feed/quiz/quiz.jsp";
    String PREFIX = "https://quizzes.publisher.example/";
}
