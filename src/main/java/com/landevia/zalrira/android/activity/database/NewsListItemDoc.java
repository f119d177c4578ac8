package com.landevia.zalrira.android.activity.database;

/**
 * The table BookMarkTable of AppDatabase: the bookmarked articles and questions, written and read
 * as BookmarkDoc by BookMarksDao.
 */
public final class NewsListItemDoc {
    public static final String TABLE_NAME = DBConstants.TABLE_NAME_BOOKMARK;
}
