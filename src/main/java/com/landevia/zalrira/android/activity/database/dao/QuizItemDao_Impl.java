/*
 * Implements QuizItemDao on a Room database, storing QuizDocItem objects as rows of QuizTable with
 * fifteen columns. The constructor builds three entity adapters and one shared statement once.
 * Each of these holds its SQL and the rule for binding an item's fields to placeholders, and the
 * public methods only borrow them. Every write method runs inside its own transaction, which
 * commits only after setTransactionSuccessful, so a thrown exception rolls the write back. The two
 * read methods run a SELECT, look up each column by name, and rebuild one QuizDocItem per row in
 * cursor order, closing the cursor and releasing the pooled query afterwards.
 */
package com.landevia.zalrira.android.activity.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizItemDao_Impl implements QuizItemDao {
  // Database that every statement runs against; its transaction methods bracket each write, and
  // the reads execute through it.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR REPLACE: under SQLite's rule, a new row that conflicts with an
  // existing one on a primary key or unique constraint deletes the old row instead of failing, so
  // inserting the same item twice leaves one row holding the later values.
  private final EntityInsertionAdapter<QuizDocItem> __insertionAdapterOfQuizDocItem;

  // Delete adapter that identifies the target row only by _id; every other field of the passed
  // item is ignored.
  private final EntityDeletionOrUpdateAdapter<QuizDocItem> __deletionAdapterOfQuizDocItem;

  // Update adapter that rewrites all fifteen columns of the row whose _id matches the item's id.
  private final EntityDeletionOrUpdateAdapter<QuizDocItem> __updateAdapterOfQuizDocItem;

  // Compiled once and lent out through acquire and release, so repeated deleteAll calls reuse the
  // same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter and the shared statement against the given database exactly once; the
  // public methods rely on these fields being set and never rebuild them.
  public QuizItemDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfQuizDocItem = new EntityInsertionAdapter<QuizDocItem>(db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: _id is 1, ans1 to ans4
        // are 2 to 5, and reward_earned is 15. Reordering one side without the other stores values
        // in the wrong columns.
        return "INSERT OR REPLACE INTO `QuizTable` (`_id`,`ans1`,`ans2`,`ans3`,`ans4`,`explanation`,`language_id`,`option1`,`option2`,`option3`,`option4`,`question_text`,`quiz_id`,`title`,`reward_earned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizDocItem value) {
        // Each String field is tested for null so that a missing value is stored as SQL NULL
        // through bindNull rather than handed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAns1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAns1());
        }
        if (value.getAns2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAns2());
        }
        if (value.getAns3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAns3());
        }
        if (value.getAns4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAns4());
        }
        if (value.getExplanation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExplanation());
        }
        if (value.getLanguage_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage_id());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOption3());
        }
        if (value.getOption4() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOption4());
        }
        if (value.getQuestion_text() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getQuestion_text());
        }
        if (value.getQuiz_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuiz_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle());
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0, and the read methods turn any nonzero value back into true.
        final int _tmp = value.getReward_earned() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    this.__deletionAdapterOfQuizDocItem = new EntityDeletionOrUpdateAdapter<QuizDocItem>(db) {
      @Override
      public String createQuery() {
        // If the item's id is null the placeholder gets NULL, and since _id = NULL is never true
        // in SQL, no row is deleted.
        return "DELETE FROM `QuizTable` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizDocItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfQuizDocItem = new EntityDeletionOrUpdateAdapter<QuizDocItem>(db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort this statement with an error instead
        // of replacing rows; the sixteenth placeholder belongs to the WHERE clause.
        return "UPDATE OR ABORT `QuizTable` SET `_id` = ?,`ans1` = ?,`ans2` = ?,`ans3` = ?,`ans4` = ?,`explanation` = ?,`language_id` = ?,`option1` = ?,`option2` = ?,`option3` = ?,`option4` = ?,`question_text` = ?,`quiz_id` = ?,`title` = ?,`reward_earned` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizDocItem value) {
        // Parameters 1 to 15 are bound exactly as in the insert adapter, so the SET list must keep
        // the same column order as the INSERT list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAns1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAns1());
        }
        if (value.getAns2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAns2());
        }
        if (value.getAns3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAns3());
        }
        if (value.getAns4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAns4());
        }
        if (value.getExplanation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExplanation());
        }
        if (value.getLanguage_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage_id());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOption3());
        }
        if (value.getOption4() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOption4());
        }
        if (value.getQuestion_text() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getQuestion_text());
        }
        if (value.getQuiz_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuiz_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle());
        }
        final int _tmp = value.getReward_earned() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // Parameter 16 fills the WHERE clause with the same id just written to parameter 1, so the
        // row is located by its current id and its _id stays unchanged; a null id matches no row
        // and nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so executing it removes every row of QuizTable.
        final String _query = "DELETE FROM QuizTable";
        return _query;
      }
    };
  }

  // Inserts one item and returns the rowid SQLite assigned to the new row; under REPLACE a
  // conflicting row is removed first, so the returned id belongs to the fresh row.
  @Override
  public long insertSingleDoc(final QuizDocItem newsDoc) {
    // Room's check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Order matters: endTransaction commits only if setTransactionSuccessful ran, so an exception
    // from the insert skips that mark and the finally block rolls the work back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQuizDocItem.insertAndReturnId(newsDoc);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every given item inside one transaction, so if any insert throws, none of the earlier
  // ones from this call persist; with no arguments nothing is written and the empty transaction
  // just commits.
  @Override
  public void insertAllDoc(final QuizDocItem... newsDocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs insert binds and executes the same compiled INSERT once per item.
      __insertionAdapterOfQuizDocItem.insert(newsDocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the by-_id delete once per item within one transaction; handleMultiple's count of removed
  // rows is discarded, so ids with no matching row pass silently.
  @Override
  public void delete(final QuizDocItem... note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQuizDocItem.handleMultiple(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update adapter to one item; the affected-row count from handle is dropped, so
  // updating an id that is not in the table does nothing and reports nothing.
  @Override
  public void update(final QuizDocItem repos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuizDocItem.handle(repos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends, so it returns to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<QuizDocItem> getSingleQuizDocs(final String quiz_id) {
    // The filter is an equality test, so a null quiz_id binds NULL, matches no row, and yields an
    // empty list rather than the rows whose quiz_id is null.
    final String _sql = "SELECT * FROM QuizTable WHERE quiz_id =?";
    // Borrows a pooled query object sized for one argument; it must be released after the cursor
    // is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (quiz_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quiz_id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly against the database with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop, so SELECT * may return the
      // columns in any order; a missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAns1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ans1");
      final int _cursorIndexOfAns2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ans2");
      final int _cursorIndexOfAns3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ans3");
      final int _cursorIndexOfAns4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ans4");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
      final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
      final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
      final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
      final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
      final int _cursorIndexOfQuestionText = CursorUtil.getColumnIndexOrThrow(_cursor, "question_text");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRewardEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_earned");
      // Sized to the row count up front so the list does not grow while rows are added; a query
      // with no matches returns this list empty.
      final List<QuizDocItem> _result = new ArrayList<QuizDocItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizDocItem _item;
        final String _tmpId;
        // Each text column is checked with isNull first so SQL NULL becomes a Java null field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpAns1;
        if (_cursor.isNull(_cursorIndexOfAns1)) {
          _tmpAns1 = null;
        } else {
          _tmpAns1 = _cursor.getString(_cursorIndexOfAns1);
        }
        final String _tmpAns2;
        if (_cursor.isNull(_cursorIndexOfAns2)) {
          _tmpAns2 = null;
        } else {
          _tmpAns2 = _cursor.getString(_cursorIndexOfAns2);
        }
        final String _tmpAns3;
        if (_cursor.isNull(_cursorIndexOfAns3)) {
          _tmpAns3 = null;
        } else {
          _tmpAns3 = _cursor.getString(_cursorIndexOfAns3);
        }
        final String _tmpAns4;
        if (_cursor.isNull(_cursorIndexOfAns4)) {
          _tmpAns4 = null;
        } else {
          _tmpAns4 = _cursor.getString(_cursorIndexOfAns4);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final String _tmpLanguage_id;
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguage_id = null;
        } else {
          _tmpLanguage_id = _cursor.getString(_cursorIndexOfLanguageId);
        }
        final String _tmpOption1;
        if (_cursor.isNull(_cursorIndexOfOption1)) {
          _tmpOption1 = null;
        } else {
          _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
        }
        final String _tmpOption2;
        if (_cursor.isNull(_cursorIndexOfOption2)) {
          _tmpOption2 = null;
        } else {
          _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
        }
        final String _tmpOption3;
        if (_cursor.isNull(_cursorIndexOfOption3)) {
          _tmpOption3 = null;
        } else {
          _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
        }
        final String _tmpOption4;
        if (_cursor.isNull(_cursorIndexOfOption4)) {
          _tmpOption4 = null;
        } else {
          _tmpOption4 = _cursor.getString(_cursorIndexOfOption4);
        }
        final String _tmpQuestion_text;
        if (_cursor.isNull(_cursorIndexOfQuestionText)) {
          _tmpQuestion_text = null;
        } else {
          _tmpQuestion_text = _cursor.getString(_cursorIndexOfQuestionText);
        }
        final String _tmpQuiz_id;
        if (_cursor.isNull(_cursorIndexOfQuizId)) {
          _tmpQuiz_id = null;
        } else {
          _tmpQuiz_id = _cursor.getString(_cursorIndexOfQuizId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpReward_earned;
        final int _tmp;
        // Read as an integer and mapped with != 0: a stored 1 gives true and a stored 0 gives
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfRewardEarned);
        _tmpReward_earned = _tmp != 0;
        // Arguments follow the constructor's field order, the same order as the INSERT column
        // list; swapping two String arguments would still compile but put values in the wrong
        // fields.
        _item = new QuizDocItem(_tmpId,_tmpAns1,_tmpAns2,_tmpAns3,_tmpAns4,_tmpExplanation,_tmpLanguage_id,_tmpOption1,_tmpOption2,_tmpOption3,_tmpOption4,_tmpQuestion_text,_tmpQuiz_id,_tmpTitle,_tmpReward_earned);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor before releasing the query back to its
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same row mapping as getSingleQuizDocs but with no filter, returning every row in the
  // order SQLite yields them; an empty table gives an empty list.
  @Override
  public List<QuizDocItem> getAllQuizDocs() {
    final String _sql = "SELECT * FROM QuizTable";
    // Pooled query with zero bound arguments, released in the finally block like the filtered
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAns1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ans1");
      final int _cursorIndexOfAns2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ans2");
      final int _cursorIndexOfAns3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ans3");
      final int _cursorIndexOfAns4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ans4");
      final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
      final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
      final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
      final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
      final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
      final int _cursorIndexOfQuestionText = CursorUtil.getColumnIndexOrThrow(_cursor, "question_text");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRewardEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_earned");
      final List<QuizDocItem> _result = new ArrayList<QuizDocItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizDocItem _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpAns1;
        if (_cursor.isNull(_cursorIndexOfAns1)) {
          _tmpAns1 = null;
        } else {
          _tmpAns1 = _cursor.getString(_cursorIndexOfAns1);
        }
        final String _tmpAns2;
        if (_cursor.isNull(_cursorIndexOfAns2)) {
          _tmpAns2 = null;
        } else {
          _tmpAns2 = _cursor.getString(_cursorIndexOfAns2);
        }
        final String _tmpAns3;
        if (_cursor.isNull(_cursorIndexOfAns3)) {
          _tmpAns3 = null;
        } else {
          _tmpAns3 = _cursor.getString(_cursorIndexOfAns3);
        }
        final String _tmpAns4;
        if (_cursor.isNull(_cursorIndexOfAns4)) {
          _tmpAns4 = null;
        } else {
          _tmpAns4 = _cursor.getString(_cursorIndexOfAns4);
        }
        final String _tmpExplanation;
        if (_cursor.isNull(_cursorIndexOfExplanation)) {
          _tmpExplanation = null;
        } else {
          _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        }
        final String _tmpLanguage_id;
        if (_cursor.isNull(_cursorIndexOfLanguageId)) {
          _tmpLanguage_id = null;
        } else {
          _tmpLanguage_id = _cursor.getString(_cursorIndexOfLanguageId);
        }
        final String _tmpOption1;
        if (_cursor.isNull(_cursorIndexOfOption1)) {
          _tmpOption1 = null;
        } else {
          _tmpOption1 = _cursor.getString(_cursorIndexOfOption1);
        }
        final String _tmpOption2;
        if (_cursor.isNull(_cursorIndexOfOption2)) {
          _tmpOption2 = null;
        } else {
          _tmpOption2 = _cursor.getString(_cursorIndexOfOption2);
        }
        final String _tmpOption3;
        if (_cursor.isNull(_cursorIndexOfOption3)) {
          _tmpOption3 = null;
        } else {
          _tmpOption3 = _cursor.getString(_cursorIndexOfOption3);
        }
        final String _tmpOption4;
        if (_cursor.isNull(_cursorIndexOfOption4)) {
          _tmpOption4 = null;
        } else {
          _tmpOption4 = _cursor.getString(_cursorIndexOfOption4);
        }
        final String _tmpQuestion_text;
        if (_cursor.isNull(_cursorIndexOfQuestionText)) {
          _tmpQuestion_text = null;
        } else {
          _tmpQuestion_text = _cursor.getString(_cursorIndexOfQuestionText);
        }
        final String _tmpQuiz_id;
        if (_cursor.isNull(_cursorIndexOfQuizId)) {
          _tmpQuiz_id = null;
        } else {
          _tmpQuiz_id = _cursor.getString(_cursorIndexOfQuizId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpReward_earned;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRewardEarned);
        _tmpReward_earned = _tmp != 0;
        _item = new QuizDocItem(_tmpId,_tmpAns1,_tmpAns2,_tmpAns3,_tmpAns4,_tmpExplanation,_tmpLanguage_id,_tmpOption1,_tmpOption2,_tmpOption3,_tmpOption4,_tmpQuestion_text,_tmpQuiz_id,_tmpTitle,_tmpReward_earned);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converter classes this DAO depends on; it is empty because every column maps
  // directly to a String or to the integer-backed boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
