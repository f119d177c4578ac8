/*
 * Declares the data operations for QuizListItem records: single and bulk insert, delete, update,
 * clearing everything, lookup by quiz id, and fetching all.
 */
package com.landevia.zalrira.android.activity.database.dao;

import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem;

import java.util.List;

public interface QuizListItemDao {

    long insertSingleDoc(QuizListItem newsDoc);

    void insertAllDoc(QuizListItem... newsDocs);

    void delete(QuizListItem... note);

    void update(QuizListItem repos);

    void deleteAll();

    List<QuizListItem> getSingleQuizDocs(String quiz_id);

    List<QuizListItem> getAllQuizDocs();


}
