/*
 * Implements QuizListItemDao over the RoomDatabase it is given. The constructor prepares insert,
 * delete and update adapters and a shared DELETE statement; the write methods run these inside a
 * database transaction; and the two queries turn cursor rows back into QuizListItem objects. Reads
 * open no transaction of their own. Each method first asserts that it is not running inside a
 * suspending transaction.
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

import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for QuizListingTable, one row per quiz (testId in _id). Every write runs in its
 * own transaction. mock_url is a NOT NULL column, so a missing value is stored as "".
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizListItemDao_Impl implements QuizListItemDao {
  // The database that every statement and transaction here goes through; AppDatabase_Impl passes
  // itself in.
  private final RoomDatabase __db;

  // Binds one QuizListItem to the INSERT OR REPLACE statement, and reuses the compiled statement
  // between calls.
  private final EntityInsertionAdapter<QuizListItem> __insertionAdapterOfQuizListItem;

  // Deletes by _id only, so every other field of the item passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<QuizListItem> __deletionAdapterOfQuizListItem;

  // Rewrites every column of the row whose _id equals the item's testId.
  private final EntityDeletionOrUpdateAdapter<QuizListItem> __updateAdapterOfQuizListItem;

  // One compiled DELETE shared by all deleteAll calls, so each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The adapters are set up here, but each compiles its SQL only when first used.
  public QuizListItemDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfQuizListItem = new EntityInsertionAdapter<QuizListItem>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row with the same _id before inserting, so saving a quiz again
        // overwrites it instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `QuizListingTable` (`_id`,`category`,`description`,`imageUrl`,`price`,`quesCount`,`quiztype`,`spacial_price`,`subcategory`,`title`,`is_downloaded`,`mock_url`,`row_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizListItem value) {
        // Placeholders are numbered from 1 in the column order of the statement above. testId must
        // not be null, because _id is NOT NULL and SQLite rejects a row without it.
        if (value.testId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.testId);
        }
        if (value.category == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.category);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        if (value.price == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.price);
        }
        if (value.quesCount == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.quesCount);
        }
        if (value.quiztype == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.quiztype);
        }
        if (value.spacial_price == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.spacial_price);
        }
        if (value.subcategory == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.subcategory);
        }
        if (value.title == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.title);
        }
        // SQLite has no boolean type, so is_downloaded is stored as 1 for true and 0 for false.
        // The reads turn any nonzero value back into true.
        final int _tmp11 = value.is_downloaded ? 1 : 0;
        stmt.bindLong(11, _tmp11);
        // Because a null mock_url is stored as "", it reads back as an empty string, not null.
        stmt.bindString(12, value.mock_url == null ? "" : value.mock_url);
        if (value.row_count == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.row_count);
        }
      }
    };
    // The single placeholder is the primary key, taken from testId.
    this.__deletionAdapterOfQuizListItem = new EntityDeletionOrUpdateAdapter<QuizListItem>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `QuizListingTable` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizListItem value) {
        if (value.testId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.testId);
        }
      }
    };
    // OR ABORT makes a constraint failure undo this statement and throw. _id is set to the same
    // value the WHERE clause matches, so a row's key never changes here.
    this.__updateAdapterOfQuizListItem = new EntityDeletionOrUpdateAdapter<QuizListItem>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `QuizListingTable` SET `_id` = ?,`category` = ?,`description` = ?,`imageUrl` = ?,`price` = ?,`quesCount` = ?,`quiztype` = ?,`spacial_price` = ?,`subcategory` = ?,`title` = ?,`is_downloaded` = ?,`mock_url` = ?,`row_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizListItem value) {
        if (value.testId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.testId);
        }
        if (value.category == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.category);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        if (value.price == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.price);
        }
        if (value.quesCount == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.quesCount);
        }
        if (value.quiztype == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.quiztype);
        }
        if (value.spacial_price == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.spacial_price);
        }
        if (value.subcategory == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.subcategory);
        }
        if (value.title == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.title);
        }
        final int _tmp11 = value.is_downloaded ? 1 : 0;
        stmt.bindLong(11, _tmp11);
        stmt.bindString(12, value.mock_url == null ? "" : value.mock_url);
        if (value.row_count == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.row_count);
        }
        // Placeholder 14 belongs to the WHERE clause. If no row has this testId, nothing changes
        // and no error is raised.
        if (value.testId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.testId);
        }
      }
    };
    // The statement has no placeholders, so one compiled copy serves every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuizListingTable";
        return _query;
      }
    };
  }

  // Returns the SQLite rowid of the row written, not its _id.
  @Override
  public long insertSingleDoc(final QuizListItem newsDoc) {
    // Throws if the calling thread is inside a suspending transaction, where a blocking call like
    // this is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQuizListItem.insertAndReturnId(newsDoc);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The whole array is written in one transaction, so if one item fails none is kept. When items
  // share a testId, REPLACE leaves only the last of them.
  @Override
  public void insertAllDoc(final QuizListItem... newsDocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizListItem.insert(newsDocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once for each item, and items with no matching row are simply
  // passed over.
  @Override
  public void delete(final QuizListItem... note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQuizListItem.handleMultiple(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the UPDATE once for this item; the count of changed rows is dropped.
  @Override
  public void update(final QuizListItem repos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuizListItem.handle(repos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it returns for
    // reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // _id is the primary key, so the list holds at most one quiz, and an empty list means the quiz
  // is not saved.
  @Override
  public List<QuizListItem> getSingleQuizDocs(final String quiz_id) {
    final String _sql = "SELECT * FROM QuizListingTable WHERE _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "_id = NULL" matches no row, so the result is empty.
    if (quiz_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quiz_id);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not first copied into memory, and no cancellation
    // signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name rather than by position, and a missing column throws
      // IllegalArgumentException. The indices are read once, outside the row loop.
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQuesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "quesCount");
      final int _cursorIndexOfQuiztype = CursorUtil.getColumnIndexOrThrow(_cursor, "quiztype");
      final int _cursorIndexOfSpacial_price = CursorUtil.getColumnIndexOrThrow(_cursor, "spacial_price");
      final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIs_downloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
      final int _cursorIndexOfMock_url = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_url");
      final int _cursorIndexOfRow_count = CursorUtil.getColumnIndexOrThrow(_cursor, "row_count");
      // Sized to the row count so the list never has to grow while it fills.
      final List<QuizListItem> _result = new ArrayList<QuizListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizListItem _item;
        final String _tmptestId;
        if (_cursor.isNull(_cursorIndexOfTestId)) {
          _tmptestId = null;
        } else {
          _tmptestId = _cursor.getString(_cursorIndexOfTestId);
        }
        final String _tmpcategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpcategory = null;
        } else {
          _tmpcategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpdescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpdescription = null;
        } else {
          _tmpdescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpimageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpimageUrl = null;
        } else {
          _tmpimageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpprice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpprice = null;
        } else {
          _tmpprice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpquesCount;
        if (_cursor.isNull(_cursorIndexOfQuesCount)) {
          _tmpquesCount = null;
        } else {
          _tmpquesCount = _cursor.getString(_cursorIndexOfQuesCount);
        }
        final String _tmpquiztype;
        if (_cursor.isNull(_cursorIndexOfQuiztype)) {
          _tmpquiztype = null;
        } else {
          _tmpquiztype = _cursor.getString(_cursorIndexOfQuiztype);
        }
        final String _tmpspacial_price;
        if (_cursor.isNull(_cursorIndexOfSpacial_price)) {
          _tmpspacial_price = null;
        } else {
          _tmpspacial_price = _cursor.getString(_cursorIndexOfSpacial_price);
        }
        final String _tmpsubcategory;
        if (_cursor.isNull(_cursorIndexOfSubcategory)) {
          _tmpsubcategory = null;
        } else {
          _tmpsubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        }
        final String _tmptitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmptitle = null;
        } else {
          _tmptitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpis_downloaded;
        _tmpis_downloaded = _cursor.getInt(_cursorIndexOfIs_downloaded) != 0;
        final String _tmpmock_url;
        if (_cursor.isNull(_cursorIndexOfMock_url)) {
          _tmpmock_url = null;
        } else {
          _tmpmock_url = _cursor.getString(_cursorIndexOfMock_url);
        }
        final String _tmprow_count;
        if (_cursor.isNull(_cursorIndexOfRow_count)) {
          _tmprow_count = null;
        } else {
          _tmprow_count = _cursor.getString(_cursorIndexOfRow_count);
        }
        // The constructor takes testId ninth, after subcategory, not first as in the table.
        // row_count has no constructor parameter, so it is set after the object is built.
        _item = new QuizListItem(_tmpcategory,_tmpdescription,_tmpimageUrl,_tmpprice,_tmpquesCount,_tmpquiztype,_tmpspacial_price,_tmpsubcategory,_tmptestId,_tmptitle,_tmpis_downloaded,_tmpmock_url);
        _item.setRow_count(_tmprow_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every saved quiz with the same row mapping as getSingleQuizDocs. There is no ORDER BY,
  // so the order is whatever SQLite returns; an empty table gives an empty list.
  @Override
  public List<QuizListItem> getAllQuizDocs() {
    final String _sql = "SELECT * FROM QuizListingTable";
    // The query has no placeholders, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQuesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "quesCount");
      final int _cursorIndexOfQuiztype = CursorUtil.getColumnIndexOrThrow(_cursor, "quiztype");
      final int _cursorIndexOfSpacial_price = CursorUtil.getColumnIndexOrThrow(_cursor, "spacial_price");
      final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIs_downloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
      final int _cursorIndexOfMock_url = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_url");
      final int _cursorIndexOfRow_count = CursorUtil.getColumnIndexOrThrow(_cursor, "row_count");
      final List<QuizListItem> _result = new ArrayList<QuizListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizListItem _item;
        final String _tmptestId;
        if (_cursor.isNull(_cursorIndexOfTestId)) {
          _tmptestId = null;
        } else {
          _tmptestId = _cursor.getString(_cursorIndexOfTestId);
        }
        final String _tmpcategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpcategory = null;
        } else {
          _tmpcategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpdescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpdescription = null;
        } else {
          _tmpdescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpimageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpimageUrl = null;
        } else {
          _tmpimageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpprice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpprice = null;
        } else {
          _tmpprice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpquesCount;
        if (_cursor.isNull(_cursorIndexOfQuesCount)) {
          _tmpquesCount = null;
        } else {
          _tmpquesCount = _cursor.getString(_cursorIndexOfQuesCount);
        }
        final String _tmpquiztype;
        if (_cursor.isNull(_cursorIndexOfQuiztype)) {
          _tmpquiztype = null;
        } else {
          _tmpquiztype = _cursor.getString(_cursorIndexOfQuiztype);
        }
        final String _tmpspacial_price;
        if (_cursor.isNull(_cursorIndexOfSpacial_price)) {
          _tmpspacial_price = null;
        } else {
          _tmpspacial_price = _cursor.getString(_cursorIndexOfSpacial_price);
        }
        final String _tmpsubcategory;
        if (_cursor.isNull(_cursorIndexOfSubcategory)) {
          _tmpsubcategory = null;
        } else {
          _tmpsubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        }
        final String _tmptitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmptitle = null;
        } else {
          _tmptitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final boolean _tmpis_downloaded;
        _tmpis_downloaded = _cursor.getInt(_cursorIndexOfIs_downloaded) != 0;
        final String _tmpmock_url;
        if (_cursor.isNull(_cursorIndexOfMock_url)) {
          _tmpmock_url = null;
        } else {
          _tmpmock_url = _cursor.getString(_cursorIndexOfMock_url);
        }
        final String _tmprow_count;
        if (_cursor.isNull(_cursorIndexOfRow_count)) {
          _tmprow_count = null;
        } else {
          _tmprow_count = _cursor.getString(_cursorIndexOfRow_count);
        }
        _item = new QuizListItem(_tmpcategory,_tmpdescription,_tmpimageUrl,_tmpprice,_tmpquesCount,_tmpquiztype,_tmpspacial_price,_tmpsubcategory,_tmptestId,_tmptitle,_tmpis_downloaded,_tmpmock_url);
        _item.setRow_count(_tmprow_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No column needs a type converter, so AppDatabase_Impl.getRequiredTypeConverters records this
  // empty list for QuizListItemDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
