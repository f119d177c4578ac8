/*
 * Shared names for the Room tables and the database file, plus two tag values that mark a document
 * as an article or a quiz.
 */
package com.landevia.zalrira.android.activity.database;

public class DBConstants {

    public static final String TABLE_NAME_NEWS_LIST = "NewsListingTable";
    public static final String TABLE_NAME_QUIZ_LIST = "QuizListingTable";
    public static final String TABLE_NAME_QUIZ = "QuizTable";
    /**
     * The migration SQL in AppDatabase writes these table names out literally, so a rename here
     * must be mirrored there.
     */
    public static final String TABLE_NAME_BOOKMARK = "BookMarkTable";

    public static final String DB_NAME = "currentaffairs_josh_androidDataBase.db";
    public static final String ARTICLE_DOC_TYPE = "article_doc_type";
    public static final String QUIZ_DOC_TYPE = "quiz_doc_type";
}
