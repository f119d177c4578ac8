package com.landevia.zalrira.android.activity.database;

/**
 * The table NewsListingTable of AppDatabase: the articles of the feed lists kept for offline
 * reading, written and read as Doc by NewsListDocsDao.
 */
public final class NewsListDoc {
    public static final String TABLE_NAME = DBConstants.TABLE_NAME_NEWS_LIST;
}
