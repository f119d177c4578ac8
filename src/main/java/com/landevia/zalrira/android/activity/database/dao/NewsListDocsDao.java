/*
 * Room implements these methods from their annotations and SQL. Inserts replace any row with the
 * same _id, so saving a refreshed list overwrites old copies instead of failing. A whole list is
 * read or cleared by its sub_key, and a single article by its _id.
 */
package com.landevia.zalrira.android.activity.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;

import java.util.List;

/**
 * The articles of the feed lists kept for offline reading, one row per article id, grouped by
 * the sub_key of their list.
 */
@Dao
public interface NewsListDocsDao {

    // Create
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSingleDoc(Doc newsDoc);

    /**
     * Every doc given is written under the same replace rule, and an empty array writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllDoc(Doc... newsDocs);

    // Read
    @Query("SELECT * FROM NewsListingTable WHERE sub_key=?")
    List<Doc> getAllList(String key);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM NewsListingTable WHERE _id =?")
    Doc getSingleDocs(String articleID);

    // Update
    @Update
    void update(Doc repos);

    /**
     * IMP_CA, THUMBNAIL_PATH, SHARE_URL, sub_key and AUTHOR keep their stored values. Nothing
     * changes when no row has articleID.
     */
    @Query("UPDATE NewsListingTable SET  BODY=?, TITLE=?, URL_TITLE=?,SUMMARY=?,YOUTUBE_VIDEO_ID=?,WHY=?,WHO=?,WHAT=?,QUIZ_ID=?,PUBLISH_DATE=?,PATH=?,WHEN_VALUE=?,INDEXED_TYPE=?,LANGUAGE_ID=?,WHERE_VALUE=?  WHERE _id =?")
    void updateSingleDoc(String body, String title, String url_title, String summary,
                         String youtube_video_id, String why, String who, String what,
                         String quiz_id, String publish_date, String path, String when,
                         String where_value, String indexed_type, String language_id,
                         String articleID);

    // Delete
    @Delete
    void delete(Doc... note);

    /**
     * Removes only the rows saved under that key; the rows of other lists stay.
     */
    @Query("DELETE FROM NewsListingTable WHERE sub_key=?")
    void deleteDocs(String key);

    @Query("DELETE FROM NewsListingTable")
    void deleteAll();
}
