/*
 * Declares the Room access methods for quiz items in QuizDocTable: insert one or many with replace
 * on conflict, read all rows or those matching a QUESTION_ID, update or delete given items, and
 * clear the table.
 */
package com.landevia.zalrira.android.activity.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem;

import java.util.List;

@Dao
public interface QuizItemDao {

    // Create
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSingleDoc(QuizDocItem quizDocItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllDoc(QuizDocItem ...quizDocItemList);

    // Read
    @Query("Select * from QuizDocTable")
    List<QuizDocItem> getAllQuizDocs();

    /**
     * Returns a list, which is empty when no row has that QUESTION_ID.
     */
    @Query("Select * from QuizDocTable where QUESTION_ID =?")
    List<QuizDocItem> getSingleQuizDocs(String quiz_id);

    // Update
    @Update
    void update(QuizDocItem singleQuizDoc);

    // Delete
    @Delete
    void delete(QuizDocItem ...quizDocItemList);


    @Query("DELETE FROM QuizDocTable")
    void deleteAll();

}
