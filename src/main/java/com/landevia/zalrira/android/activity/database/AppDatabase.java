/*
 * Builds and hands out one shared Room database at schema version 3 and supplies its DAOs.
 * getInstance creates the instance lazily on first use and caches it in a static field until
 * cleanUp clears it. Two migrations move an older database file forward one step at a time, so a
 * version 1 file runs MIGRATION_1_2 and then MIGRATION_2_3 before any DAO query.
 */
package com.landevia.zalrira.android.activity.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landevia.zalrira.android.activity.database.dao.BookMarksDao;
import com.landevia.zalrira.android.activity.database.dao.NewsListDocsDao;
import com.landevia.zalrira.android.activity.database.dao.QuizItemDao;
import com.landevia.zalrira.android.activity.database.dao.QuizListItemDao;

import java.sql.SQLException;

@Database(entities = {NewsListItemDoc.class, NewsListDoc.class, QuizListingItemDoc.class, QuizItemDoc.class}, version = 3)
public abstract class AppDatabase extends RoomDatabase {

    // Process-wide cache of the built database. It is null until the first successful getInstance
    // call, and null again after cleanUp.
    private static AppDatabase appDB;

    // Returns the cached database and builds it on the first call. If building throws, the
    // exception is only printed, appDB stays null and null is returned, so the next call tries
    // again.
    public static AppDatabase getInstance(Context context) {

        if (null == appDB) {
            try {
                appDB = buildDatabaseInstance(context);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return appDB;
    }

    // Registers both migrations so that Room can upgrade a version 1 or 2 file.
    // allowMainThreadQueries lets DAO calls run on the UI thread instead of Room rejecting them.
    private static AppDatabase buildDatabaseInstance(Context context) throws SQLException {

        return Room.databaseBuilder(context, AppDatabase.class, DBConstants.DB_NAME)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .allowMainThreadQueries()
                .build();
    }

    // Only drops the static reference, so the next getInstance call builds a new database object.
    public void cleanUp() {
        appDB = null;
    }

    public abstract NewsListDocsDao getNewsListDocDao();

    public abstract QuizListItemDao getQuizListItemDao();

    public abstract QuizItemDao getQuizItemDocDao();

    public abstract BookMarksDao getBookMarksDao();

    // Adds one text column to each of three tables. Because each column is NOT NULL, the DEFAULT
    // clause is needed to fill the rows that already exist.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE QuizListingTable ADD COLUMN mock_url TEXT DEFAULT '' NOT NULL");
            database.execSQL("ALTER TABLE NewsListingTable ADD COLUMN AUTHOR TEXT DEFAULT '' NOT NULL");
            database.execSQL("ALTER TABLE BookMarkTable ADD COLUMN AUTHOR TEXT DEFAULT '' NOT NULL");
        }
    };

    // SQLite's ALTER TABLE cannot change existing column constraints, so each table is rebuilt:
    // create a new table, copy the rows, drop the old table, then rename the new one. Every column
    // except _id becomes nullable.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE new_NewsListingTable (_id TEXT PRIMARY KEY NOT NULL," +
                    "PATH TEXT," +
                    "INDEXED_TYPE TEXT," +
                    "IMP_CA TEXT," +
                    "sub_key TEXT," +
                    "WHY TEXT," +
                    "WHAT TEXT," +
                    "THUMBNAIL_PATH TEXT," +
                    "AUTHOR TEXT," +
                    "YOUTUBE_VIDEO_ID TEXT," +
                    "WHEN_VALUE TEXT," +
                    "WHERE_VALUE TEXT," +
                    "SHARE_URL TEXT," +
                    "SUMMARY TEXT," +
                    "QUIZ_ID TEXT," +
                    "URL_TITLE TEXT," +
                    "TITLE TEXT," +
                    "PUBLISH_DATE TEXT," +
                    "BODY TEXT," +
                    "WHO TEXT," +
                    "LANGUAGE_ID TEXT)");
            // The copy must run before the DROP, or the rows are lost. The two column lists pair
            // up by position, so a column added to one list must go into the other at the same
            // place.
            database.execSQL("INSERT INTO new_NewsListingTable (_id, PATH, INDEXED_TYPE, IMP_CA, sub_key, WHY, WHAT, THUMBNAIL_PATH, AUTHOR, YOUTUBE_VIDEO_ID, WHEN_VALUE, WHERE_VALUE, SHARE_URL, SUMMARY, QUIZ_ID, URL_TITLE, TITLE, PUBLISH_DATE, BODY, WHO, LANGUAGE_ID) " +
                    "SELECT _id, PATH, INDEXED_TYPE, IMP_CA, sub_key, WHY, WHAT, THUMBNAIL_PATH, AUTHOR, YOUTUBE_VIDEO_ID, WHEN_VALUE, WHERE_VALUE, SHARE_URL, SUMMARY, QUIZ_ID, URL_TITLE, TITLE, PUBLISH_DATE, BODY, WHO, LANGUAGE_ID " +
                    "FROM NewsListingTable");
            database.execSQL("DROP TABLE NewsListingTable");
            database.execSQL("ALTER TABLE new_NewsListingTable RENAME TO NewsListingTable");

            database.execSQL("CREATE TABLE new_BookMarkTable (_id TEXT PRIMARY KEY NOT NULL,"+
                    "PATH TEXT,"+
                    "INDEXED_TYPE TEXT,"+
                    "IMP_CA TEXT,"+
                    "doc_type TEXT,"+
                    "quiz_correct_answer TEXT,"+
                    "WHY TEXT,"+
                    "WHAT TEXT,"+
                    "WHERE_VALUE TEXT,"+
                    "WHEN_VALUE TEXT,"+
                    "THUMBNAIL_PATH TEXT,"+
                    "YOUTUBE_VIDEO_ID TEXT,"+
                    "SHARE_URL TEXT,"+
                    "SUMMARY TEXT,"+
                    "QUIZ_ID TEXT,"+
                    "URL_TITLE TEXT,"+
                    "TITLE TEXT,"+
                    "PUBLISH_DATE TEXT,"+
                    "BODY TEXT,"+
                    "WHO TEXT,"+
                    "LANGUAGE_ID TEXT)");
            // This column order differs from the CREATE statement. That works because INSERT
            // matches columns by the names listed, and the SELECT list follows the same order.
            database.execSQL("INSERT INTO new_BookMarkTable (_id, PATH, INDEXED_TYPE, IMP_CA, doc_type, quiz_correct_answer, WHERE_VALUE, WHEN_VALUE, WHY, WHAT, THUMBNAIL_PATH, YOUTUBE_VIDEO_ID, SHARE_URL, SUMMARY, QUIZ_ID, URL_TITLE, TITLE, PUBLISH_DATE, BODY, WHO, LANGUAGE_ID) " +
                    "SELECT _id, PATH, INDEXED_TYPE, IMP_CA, doc_type, quiz_correct_answer, WHERE_VALUE, WHEN_VALUE, WHY, WHAT, THUMBNAIL_PATH, YOUTUBE_VIDEO_ID, SHARE_URL, SUMMARY, QUIZ_ID, URL_TITLE, TITLE, PUBLISH_DATE, BODY, WHO, LANGUAGE_ID " +
                    "FROM BookMarkTable");
            database.execSQL("DROP TABLE BookMarkTable");
            database.execSQL("ALTER TABLE new_BookMarkTable RENAME TO BookMarkTable");


        }
    };
}
