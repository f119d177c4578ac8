package com.landevia.zalrira.android.activity.database;

/**
 * The table QuizTable of AppDatabase: the questions of the downloaded quizzes, written and read as
 * QuizDocItem by QuizItemDao.
 */
public final class QuizItemDoc {
    public static final String TABLE_NAME = DBConstants.TABLE_NAME_QUIZ;
}
