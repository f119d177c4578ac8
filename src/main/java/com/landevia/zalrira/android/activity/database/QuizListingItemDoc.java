package com.landevia.zalrira.android.activity.database;

/**
 * The table QuizListingTable of AppDatabase: the downloaded quizzes, written and read as
 * QuizListItem by QuizListItemDao.
 */
public final class QuizListingItemDoc {
    public static final String TABLE_NAME = DBConstants.TABLE_NAME_QUIZ_LIST;
}
