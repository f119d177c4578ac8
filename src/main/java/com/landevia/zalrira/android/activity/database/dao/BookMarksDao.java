/*
 * Declares the Room access methods for bookmarked documents in BookMarkTable: insert or overwrite
 * one, read by doc_type or by _id, and delete one, several or every row.
 */
package com.landevia.zalrira.android.activity.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.landevia.zalrira.android.activity.data.model.BookmarkDoc;

import java.util.List;

@Dao
public interface BookMarksDao {

    // Create
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSingleDocBook(BookmarkDoc singleBookMarkDoc);

    // Read
    @Query("SELECT * FROM BookMarkTable WHERE doc_type=?")
    List<BookmarkDoc> getAllBookMark(String doc_type);

    /**
     * An empty list means no row has that _id.
     */
    @Query("SELECT * FROM BookMarkTable WHERE _id =?")
    List<BookmarkDoc> checkBookMarkStatus(String articleID);


    // Delete
    @Delete
    int deleteSingleDocBook(BookmarkDoc singleQuizDoc);

    @Delete
    void delete(BookmarkDoc ...quizDocItemList);


    @Query("DELETE FROM BookMarkTable")
    void deleteAll();

}
