/*
 * Stores and loads Doc news items in the SQLite table NewsListingTable through Room, mapping 21
 * text columns to the Doc getters and setters. The constructor builds one insert adapter, one
 * delete adapter, one update adapter and three shared statements, all tied to the same
 * RoomDatabase. Each write method runs its adapter or statement between beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception thrown mid-write skips the success
 * mark and the write is rolled back. The two reads bind a key into a pooled RoomSQLiteQuery, copy
 * each cursor row into a new Doc, and close the cursor and release the query in a finally block.
 * Every value is bound and read as a string, and SQL NULL maps to Java null in both directions.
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

import com.landevia.zalrira.android.activity.data.model.feed.Doc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public final class NewsListDocsDao_Impl implements NewsListDocsDao {
  // The one database handle behind every adapter, statement and query here. Each public method
  // first calls assertNotSuspendingTransaction on it, which is Room's check against running these
  // blocking calls inside a suspending transaction.
  private final RoomDatabase __db;

  // Used by insertSingleDoc and insertAllDoc. Because the SQL is INSERT OR REPLACE, a new row that
  // breaks a uniqueness constraint replaces the conflicting row instead of failing the insert.
  private final EntityInsertionAdapter<Doc> __insertionAdapterOfDoc;

  // Used by delete. It matches rows by _id alone, so only the Doc's ID affects which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<Doc> __deletionAdapterOfDoc;

  // Used by update. It rewrites all 21 columns of the row whose _id equals the Doc's ID.
  private final EntityDeletionOrUpdateAdapter<Doc> __updateAdapterOfDoc;

  // Used by updateSingleDoc. Its 16 placeholders are 15 column values followed by the _id in the
  // WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleDoc;

  // Used by deleteDocs to remove every row whose sub_key equals one bound key.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDocs;

  // Used by deleteAll. It has no placeholders and no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires each adapter and shared statement to __db. No SQL runs here, so constructing this
  // object does not touch the table.
  public NewsListDocsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoc = new EntityInsertionAdapter<Doc>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list sets the placeholder index used in bind below. For
        // example, TITLE is third, so bind writes getTITLE() at index 3, and AUTHOR is last at
        // index 21. Adding or moving a column means renumbering every bind call after it.
        return "INSERT OR REPLACE INTO `NewsListingTable` (`_id`,`LANGUAGE_ID`,`TITLE`,`SUMMARY`,`BODY`,`PUBLISH_DATE`,`WHAT`,`WHEN_VALUE`,`WHO`,`WHERE_VALUE`,`WHY`,`IMP_CA`,`PATH`,`THUMBNAIL_PATH`,`INDEXED_TYPE`,`YOUTUBE_VIDEO_ID`,`QUIZ_ID`,`URL_TITLE`,`SHARE_URL`,`sub_key`,`AUTHOR`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doc value) {
        // The same check repeats for all 21 fields. A Java null is stored as SQL NULL through
        // bindNull, and any other value is stored as text through bindString.
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        if (value.getLANGUAGE_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLANGUAGE_ID());
        }
        if (value.getTITLE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTITLE());
        }
        if (value.getSUMMARY() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSUMMARY());
        }
        if (value.getBODY() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBODY());
        }
        if (value.getPUBLISH_DATE() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPUBLISH_DATE());
        }
        if (value.getWHAT() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWHAT());
        }
        // The Doc's WHEN value goes into the WHEN_VALUE column, which is placeholder 8.
        if (value.getWHEN() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWHEN());
        }
        if (value.getWHO() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWHO());
        }
        // The Doc's WHERE value goes into the WHERE_VALUE column, which is placeholder 10.
        if (value.getWHERE() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWHERE());
        }
        if (value.getWHY() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWHY());
        }
        if (value.getIMP_CA() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIMP_CA());
        }
        if (value.getPATH() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPATH());
        }
        if (value.getTHUMBNAIL_PATH() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTHUMBNAIL_PATH());
        }
        if (value.getINDEXED_TYPE() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getINDEXED_TYPE());
        }
        if (value.getYOUTUBE_VIDEO_ID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getYOUTUBE_VIDEO_ID());
        }
        if (value.getQUIZ_ID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQUIZ_ID());
        }
        if (value.getURL_TITLE() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getURL_TITLE());
        }
        if (value.getSHARE_URL() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSHARE_URL());
        }
        // sub_key at index 20 is the column that deleteDocs and getAllList filter on, so a Doc
        // inserted with a null sub_key is never returned or removed by those two methods.
        if (value.getSub_key() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSub_key());
        }
        if (value.getAUTHOR() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAUTHOR());
        }
      }
    };
    this.__deletionAdapterOfDoc = new EntityDeletionOrUpdateAdapter<Doc>(__db) {
      @Override
      public String createQuery() {
        // If the Doc's ID is null, bind writes NULL, and in SQL `_id = NULL` is never true. That
        // Doc therefore deletes nothing and raises no error.
        return "DELETE FROM `NewsListingTable` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doc value) {
        // Placeholder 1 is the only one in this statement, so the delete is keyed entirely on
        // getID().
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
      }
    };
    this.__updateAdapterOfDoc = new EntityDeletionOrUpdateAdapter<Doc>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 21 follow the same column order as the insert, and placeholder 22 is
        // the WHERE key. OR ABORT means a constraint conflict aborts this statement and throws, so
        // the transaction in update is not marked successful.
        return "UPDATE OR ABORT `NewsListingTable` SET `_id` = ?,`LANGUAGE_ID` = ?,`TITLE` = ?,`SUMMARY` = ?,`BODY` = ?,`PUBLISH_DATE` = ?,`WHAT` = ?,`WHEN_VALUE` = ?,`WHO` = ?,`WHERE_VALUE` = ?,`WHY` = ?,`IMP_CA` = ?,`PATH` = ?,`THUMBNAIL_PATH` = ?,`INDEXED_TYPE` = ?,`YOUTUBE_VIDEO_ID` = ?,`QUIZ_ID` = ?,`URL_TITLE` = ?,`SHARE_URL` = ?,`sub_key` = ?,`AUTHOR` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doc value) {
        // Placeholders 1 to 21 repeat the insert binding exactly, so both statements must keep the
        // same column order.
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        if (value.getLANGUAGE_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLANGUAGE_ID());
        }
        if (value.getTITLE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTITLE());
        }
        if (value.getSUMMARY() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSUMMARY());
        }
        if (value.getBODY() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBODY());
        }
        if (value.getPUBLISH_DATE() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPUBLISH_DATE());
        }
        if (value.getWHAT() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWHAT());
        }
        if (value.getWHEN() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWHEN());
        }
        if (value.getWHO() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWHO());
        }
        if (value.getWHERE() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWHERE());
        }
        if (value.getWHY() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWHY());
        }
        if (value.getIMP_CA() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIMP_CA());
        }
        if (value.getPATH() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPATH());
        }
        if (value.getTHUMBNAIL_PATH() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTHUMBNAIL_PATH());
        }
        if (value.getINDEXED_TYPE() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getINDEXED_TYPE());
        }
        if (value.getYOUTUBE_VIDEO_ID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getYOUTUBE_VIDEO_ID());
        }
        if (value.getQUIZ_ID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQUIZ_ID());
        }
        if (value.getURL_TITLE() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getURL_TITLE());
        }
        if (value.getSHARE_URL() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSHARE_URL());
        }
        if (value.getSub_key() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSub_key());
        }
        if (value.getAUTHOR() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAUTHOR());
        }
        // The 22nd binding is the WHERE key and reads the same getID() as placeholder 1. The row
        // is found by the Doc's current ID and _id is written back unchanged, so this update
        // cannot give a row a new ID.
        if (value.getID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getID());
        }
      }
    };
    this.__preparedStmtOfUpdateSingleDoc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only 15 columns are set. IMP_CA, THUMBNAIL_PATH, SHARE_URL, sub_key and AUTHOR keep
        // their stored values. The placeholder order here, not the method's parameter order,
        // decides where each argument is bound.
        final String _query = "UPDATE NewsListingTable SET  BODY=?, TITLE=?, URL_TITLE=?,SUMMARY=?,YOUTUBE_VIDEO_ID=?,WHY=?,WHO=?,WHAT=?,QUIZ_ID=?,PUBLISH_DATE=?,PATH=?,WHEN_VALUE=?,INDEXED_TYPE=?,LANGUAGE_ID=?,WHERE_VALUE=?  WHERE _id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDocs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null key is bound as NULL, and `sub_key = NULL` matches no row, so rows with a NULL
        // sub_key are never removed through this statement.
        final String _query = "DELETE FROM NewsListingTable WHERE sub_key=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table regardless of sub_key.
        final String _query = "DELETE FROM NewsListingTable";
        return _query;
      }
    };
  }

  @Override
  public long insertSingleDoc(final Doc newsDoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDoc.insertAndReturnId(newsDoc);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllDoc(final Doc... newsDocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoc.insert(newsDocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Doc... note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDoc.handleMultiple(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Doc repos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDoc.handle(repos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds each argument at its placeholder position in the SQL, which differs from the parameter
  // order. For example, where_value is the 13th parameter but is bound at 15, while indexed_type
  // and language_id, which come after it in the list, are bound at 13 and 14. The articleID
  // argument is bound last as the WHERE key.
  @Override
  public void updateSingleDoc(final String body, final String title, final String url_title,
      final String summary, final String youtube_video_id, final String why, final String who,
      final String what, final String quiz_id, final String publish_date, final String path,
      final String when, final String where_value, final String indexed_type,
      final String language_id, final String articleID) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the statement held by the SharedSQLiteStatement. It must be returned with
    // release in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleDoc.acquire();
    // Each position is set explicitly instead of incremented, so every binding can be checked
    // directly against the placeholder list in the SQL.
    int _argIndex = 1;
    if (body == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, body);
    }
    _argIndex = 2;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 3;
    if (url_title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url_title);
    }
    _argIndex = 4;
    if (summary == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, summary);
    }
    _argIndex = 5;
    if (youtube_video_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, youtube_video_id);
    }
    _argIndex = 6;
    if (why == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, why);
    }
    _argIndex = 7;
    if (who == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, who);
    }
    _argIndex = 8;
    if (what == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, what);
    }
    _argIndex = 9;
    if (quiz_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, quiz_id);
    }
    _argIndex = 10;
    if (publish_date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, publish_date);
    }
    _argIndex = 11;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    // when is bound at 12, which is the WHEN_VALUE placeholder.
    _argIndex = 12;
    if (when == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, when);
    }
    // indexed_type comes before language_id and where_value here because that is the order of
    // their placeholders in the SQL.
    _argIndex = 13;
    if (indexed_type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, indexed_type);
    }
    _argIndex = 14;
    if (language_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language_id);
    }
    // where_value is bound at 15, the last SET placeholder (WHERE_VALUE), even though it appears
    // before indexed_type and language_id in the parameter list.
    _argIndex = 15;
    if (where_value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, where_value);
    }
    // Placeholder 16 is the WHERE key. A null articleID binds NULL and updates no row.
    _argIndex = 16;
    if (articleID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, articleID);
    }
    // Binding happens outside the transaction; only the execution runs inside it, and it is marked
    // successful only if executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, in finally, so the statement is returned on both
      // success and failure.
      __preparedStmtOfUpdateSingleDoc.release(_stmt);
    }
  }

  @Override
  public void deleteDocs(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocs.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // As in updateSingleDoc, only the execution runs inside the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDocs.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  @Override
  public List<Doc> getAllList(final String key) {
    final String _sql = "SELECT * FROM NewsListingTable WHERE sub_key=?";
    // Takes a pooled query sized for one argument. It is returned to the pool with release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal. The read
    // runs outside any transaction this class opens.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing from the result, so all 21 columns
      // must exist in the table. The indexes are looked up once and reused for every row.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLANGUAGEID = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE_ID");
      final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSUMMARY = CursorUtil.getColumnIndexOrThrow(_cursor, "SUMMARY");
      final int _cursorIndexOfBODY = CursorUtil.getColumnIndexOrThrow(_cursor, "BODY");
      final int _cursorIndexOfPUBLISHDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "PUBLISH_DATE");
      final int _cursorIndexOfWHAT = CursorUtil.getColumnIndexOrThrow(_cursor, "WHAT");
      final int _cursorIndexOfWHEN = CursorUtil.getColumnIndexOrThrow(_cursor, "WHEN_VALUE");
      final int _cursorIndexOfWHO = CursorUtil.getColumnIndexOrThrow(_cursor, "WHO");
      final int _cursorIndexOfWHERE = CursorUtil.getColumnIndexOrThrow(_cursor, "WHERE_VALUE");
      final int _cursorIndexOfWHY = CursorUtil.getColumnIndexOrThrow(_cursor, "WHY");
      final int _cursorIndexOfIMPCA = CursorUtil.getColumnIndexOrThrow(_cursor, "IMP_CA");
      final int _cursorIndexOfPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "PATH");
      final int _cursorIndexOfTHUMBNAILPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL_PATH");
      final int _cursorIndexOfINDEXEDTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "INDEXED_TYPE");
      final int _cursorIndexOfYOUTUBEVIDEOID = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_VIDEO_ID");
      final int _cursorIndexOfQUIZID = CursorUtil.getColumnIndexOrThrow(_cursor, "QUIZ_ID");
      final int _cursorIndexOfURLTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "URL_TITLE");
      final int _cursorIndexOfSHAREURL = CursorUtil.getColumnIndexOrThrow(_cursor, "SHARE_URL");
      final int _cursorIndexOfSubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_key");
      final int _cursorIndexOfAUTHOR = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      // The list is sized to the cursor's row count, so it does not grow while the rows are
      // copied.
      final List<Doc> _result = new ArrayList<Doc>(_cursor.getCount());
      // Each row becomes its own new Doc. All 21 setters are called even when the value is null,
      // so no field of the new Doc is left at its default.
      while(_cursor.moveToNext()) {
        final Doc _item;
        _item = new Doc();
        final String _tmpID;
        // isNull is checked first so that a NULL column is stored in the Doc as null and is never
        // read with getString.
        if (_cursor.isNull(_cursorIndexOfID)) {
          _tmpID = null;
        } else {
          _tmpID = _cursor.getString(_cursorIndexOfID);
        }
        _item.setID(_tmpID);
        final String _tmpLANGUAGE_ID;
        if (_cursor.isNull(_cursorIndexOfLANGUAGEID)) {
          _tmpLANGUAGE_ID = null;
        } else {
          _tmpLANGUAGE_ID = _cursor.getString(_cursorIndexOfLANGUAGEID);
        }
        _item.setLANGUAGE_ID(_tmpLANGUAGE_ID);
        final String _tmpTITLE;
        if (_cursor.isNull(_cursorIndexOfTITLE)) {
          _tmpTITLE = null;
        } else {
          _tmpTITLE = _cursor.getString(_cursorIndexOfTITLE);
        }
        _item.setTITLE(_tmpTITLE);
        final String _tmpSUMMARY;
        if (_cursor.isNull(_cursorIndexOfSUMMARY)) {
          _tmpSUMMARY = null;
        } else {
          _tmpSUMMARY = _cursor.getString(_cursorIndexOfSUMMARY);
        }
        _item.setSUMMARY(_tmpSUMMARY);
        final String _tmpBODY;
        if (_cursor.isNull(_cursorIndexOfBODY)) {
          _tmpBODY = null;
        } else {
          _tmpBODY = _cursor.getString(_cursorIndexOfBODY);
        }
        _item.setBODY(_tmpBODY);
        final String _tmpPUBLISH_DATE;
        if (_cursor.isNull(_cursorIndexOfPUBLISHDATE)) {
          _tmpPUBLISH_DATE = null;
        } else {
          _tmpPUBLISH_DATE = _cursor.getString(_cursorIndexOfPUBLISHDATE);
        }
        _item.setPUBLISH_DATE(_tmpPUBLISH_DATE);
        final String _tmpWHAT;
        if (_cursor.isNull(_cursorIndexOfWHAT)) {
          _tmpWHAT = null;
        } else {
          _tmpWHAT = _cursor.getString(_cursorIndexOfWHAT);
        }
        _item.setWHAT(_tmpWHAT);
        final String _tmpWHEN;
        if (_cursor.isNull(_cursorIndexOfWHEN)) {
          _tmpWHEN = null;
        } else {
          _tmpWHEN = _cursor.getString(_cursorIndexOfWHEN);
        }
        // The WHEN_VALUE column fills the Doc's WHEN field, matching how the insert binds it.
        _item.setWHEN(_tmpWHEN);
        final String _tmpWHO;
        if (_cursor.isNull(_cursorIndexOfWHO)) {
          _tmpWHO = null;
        } else {
          _tmpWHO = _cursor.getString(_cursorIndexOfWHO);
        }
        _item.setWHO(_tmpWHO);
        final String _tmpWHERE;
        if (_cursor.isNull(_cursorIndexOfWHERE)) {
          _tmpWHERE = null;
        } else {
          _tmpWHERE = _cursor.getString(_cursorIndexOfWHERE);
        }
        // The WHERE_VALUE column fills the Doc's WHERE field, matching how the insert binds it.
        _item.setWHERE(_tmpWHERE);
        final String _tmpWHY;
        if (_cursor.isNull(_cursorIndexOfWHY)) {
          _tmpWHY = null;
        } else {
          _tmpWHY = _cursor.getString(_cursorIndexOfWHY);
        }
        _item.setWHY(_tmpWHY);
        final String _tmpIMP_CA;
        if (_cursor.isNull(_cursorIndexOfIMPCA)) {
          _tmpIMP_CA = null;
        } else {
          _tmpIMP_CA = _cursor.getString(_cursorIndexOfIMPCA);
        }
        _item.setIMP_CA(_tmpIMP_CA);
        final String _tmpPATH;
        if (_cursor.isNull(_cursorIndexOfPATH)) {
          _tmpPATH = null;
        } else {
          _tmpPATH = _cursor.getString(_cursorIndexOfPATH);
        }
        _item.setPATH(_tmpPATH);
        final String _tmpTHUMBNAIL_PATH;
        if (_cursor.isNull(_cursorIndexOfTHUMBNAILPATH)) {
          _tmpTHUMBNAIL_PATH = null;
        } else {
          _tmpTHUMBNAIL_PATH = _cursor.getString(_cursorIndexOfTHUMBNAILPATH);
        }
        _item.setTHUMBNAIL_PATH(_tmpTHUMBNAIL_PATH);
        final String _tmpINDEXED_TYPE;
        if (_cursor.isNull(_cursorIndexOfINDEXEDTYPE)) {
          _tmpINDEXED_TYPE = null;
        } else {
          _tmpINDEXED_TYPE = _cursor.getString(_cursorIndexOfINDEXEDTYPE);
        }
        _item.setINDEXED_TYPE(_tmpINDEXED_TYPE);
        final String _tmpYOUTUBE_VIDEO_ID;
        if (_cursor.isNull(_cursorIndexOfYOUTUBEVIDEOID)) {
          _tmpYOUTUBE_VIDEO_ID = null;
        } else {
          _tmpYOUTUBE_VIDEO_ID = _cursor.getString(_cursorIndexOfYOUTUBEVIDEOID);
        }
        _item.setYOUTUBE_VIDEO_ID(_tmpYOUTUBE_VIDEO_ID);
        final String _tmpQUIZ_ID;
        if (_cursor.isNull(_cursorIndexOfQUIZID)) {
          _tmpQUIZ_ID = null;
        } else {
          _tmpQUIZ_ID = _cursor.getString(_cursorIndexOfQUIZID);
        }
        _item.setQUIZ_ID(_tmpQUIZ_ID);
        final String _tmpURL_TITLE;
        if (_cursor.isNull(_cursorIndexOfURLTITLE)) {
          _tmpURL_TITLE = null;
        } else {
          _tmpURL_TITLE = _cursor.getString(_cursorIndexOfURLTITLE);
        }
        _item.setURL_TITLE(_tmpURL_TITLE);
        final String _tmpSHARE_URL;
        if (_cursor.isNull(_cursorIndexOfSHAREURL)) {
          _tmpSHARE_URL = null;
        } else {
          _tmpSHARE_URL = _cursor.getString(_cursorIndexOfSHAREURL);
        }
        _item.setSHARE_URL(_tmpSHARE_URL);
        final String _tmpSub_key;
        if (_cursor.isNull(_cursorIndexOfSubKey)) {
          _tmpSub_key = null;
        } else {
          _tmpSub_key = _cursor.getString(_cursorIndexOfSubKey);
        }
        _item.setSub_key(_tmpSub_key);
        final String _tmpAUTHOR;
        if (_cursor.isNull(_cursorIndexOfAUTHOR)) {
          _tmpAUTHOR = null;
        } else {
          _tmpAUTHOR = _cursor.getString(_cursorIndexOfAUTHOR);
        }
        _item.setAUTHOR(_tmpAUTHOR);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Doc getSingleDocs(final String articleID) {
    final String _sql = "SELECT * FROM NewsListingTable WHERE _id =?";
    // Uses the same one-argument pooled query and the same cursor mapping as getAllList.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (articleID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLANGUAGEID = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE_ID");
      final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfSUMMARY = CursorUtil.getColumnIndexOrThrow(_cursor, "SUMMARY");
      final int _cursorIndexOfBODY = CursorUtil.getColumnIndexOrThrow(_cursor, "BODY");
      final int _cursorIndexOfPUBLISHDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "PUBLISH_DATE");
      final int _cursorIndexOfWHAT = CursorUtil.getColumnIndexOrThrow(_cursor, "WHAT");
      final int _cursorIndexOfWHEN = CursorUtil.getColumnIndexOrThrow(_cursor, "WHEN_VALUE");
      final int _cursorIndexOfWHO = CursorUtil.getColumnIndexOrThrow(_cursor, "WHO");
      final int _cursorIndexOfWHERE = CursorUtil.getColumnIndexOrThrow(_cursor, "WHERE_VALUE");
      final int _cursorIndexOfWHY = CursorUtil.getColumnIndexOrThrow(_cursor, "WHY");
      final int _cursorIndexOfIMPCA = CursorUtil.getColumnIndexOrThrow(_cursor, "IMP_CA");
      final int _cursorIndexOfPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "PATH");
      final int _cursorIndexOfTHUMBNAILPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL_PATH");
      final int _cursorIndexOfINDEXEDTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "INDEXED_TYPE");
      final int _cursorIndexOfYOUTUBEVIDEOID = CursorUtil.getColumnIndexOrThrow(_cursor, "YOUTUBE_VIDEO_ID");
      final int _cursorIndexOfQUIZID = CursorUtil.getColumnIndexOrThrow(_cursor, "QUIZ_ID");
      final int _cursorIndexOfURLTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "URL_TITLE");
      final int _cursorIndexOfSHAREURL = CursorUtil.getColumnIndexOrThrow(_cursor, "SHARE_URL");
      final int _cursorIndexOfSubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_key");
      final int _cursorIndexOfAUTHOR = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
      final Doc _result;
      // Only the first row is read. If more than one row shared the _id, the others would be
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new Doc();
        final String _tmpID;
        if (_cursor.isNull(_cursorIndexOfID)) {
          _tmpID = null;
        } else {
          _tmpID = _cursor.getString(_cursorIndexOfID);
        }
        _result.setID(_tmpID);
        final String _tmpLANGUAGE_ID;
        if (_cursor.isNull(_cursorIndexOfLANGUAGEID)) {
          _tmpLANGUAGE_ID = null;
        } else {
          _tmpLANGUAGE_ID = _cursor.getString(_cursorIndexOfLANGUAGEID);
        }
        _result.setLANGUAGE_ID(_tmpLANGUAGE_ID);
        final String _tmpTITLE;
        if (_cursor.isNull(_cursorIndexOfTITLE)) {
          _tmpTITLE = null;
        } else {
          _tmpTITLE = _cursor.getString(_cursorIndexOfTITLE);
        }
        _result.setTITLE(_tmpTITLE);
        final String _tmpSUMMARY;
        if (_cursor.isNull(_cursorIndexOfSUMMARY)) {
          _tmpSUMMARY = null;
        } else {
          _tmpSUMMARY = _cursor.getString(_cursorIndexOfSUMMARY);
        }
        _result.setSUMMARY(_tmpSUMMARY);
        final String _tmpBODY;
        if (_cursor.isNull(_cursorIndexOfBODY)) {
          _tmpBODY = null;
        } else {
          _tmpBODY = _cursor.getString(_cursorIndexOfBODY);
        }
        _result.setBODY(_tmpBODY);
        final String _tmpPUBLISH_DATE;
        if (_cursor.isNull(_cursorIndexOfPUBLISHDATE)) {
          _tmpPUBLISH_DATE = null;
        } else {
          _tmpPUBLISH_DATE = _cursor.getString(_cursorIndexOfPUBLISHDATE);
        }
        _result.setPUBLISH_DATE(_tmpPUBLISH_DATE);
        final String _tmpWHAT;
        if (_cursor.isNull(_cursorIndexOfWHAT)) {
          _tmpWHAT = null;
        } else {
          _tmpWHAT = _cursor.getString(_cursorIndexOfWHAT);
        }
        _result.setWHAT(_tmpWHAT);
        final String _tmpWHEN;
        if (_cursor.isNull(_cursorIndexOfWHEN)) {
          _tmpWHEN = null;
        } else {
          _tmpWHEN = _cursor.getString(_cursorIndexOfWHEN);
        }
        _result.setWHEN(_tmpWHEN);
        final String _tmpWHO;
        if (_cursor.isNull(_cursorIndexOfWHO)) {
          _tmpWHO = null;
        } else {
          _tmpWHO = _cursor.getString(_cursorIndexOfWHO);
        }
        _result.setWHO(_tmpWHO);
        final String _tmpWHERE;
        if (_cursor.isNull(_cursorIndexOfWHERE)) {
          _tmpWHERE = null;
        } else {
          _tmpWHERE = _cursor.getString(_cursorIndexOfWHERE);
        }
        _result.setWHERE(_tmpWHERE);
        final String _tmpWHY;
        if (_cursor.isNull(_cursorIndexOfWHY)) {
          _tmpWHY = null;
        } else {
          _tmpWHY = _cursor.getString(_cursorIndexOfWHY);
        }
        _result.setWHY(_tmpWHY);
        final String _tmpIMP_CA;
        if (_cursor.isNull(_cursorIndexOfIMPCA)) {
          _tmpIMP_CA = null;
        } else {
          _tmpIMP_CA = _cursor.getString(_cursorIndexOfIMPCA);
        }
        _result.setIMP_CA(_tmpIMP_CA);
        final String _tmpPATH;
        if (_cursor.isNull(_cursorIndexOfPATH)) {
          _tmpPATH = null;
        } else {
          _tmpPATH = _cursor.getString(_cursorIndexOfPATH);
        }
        _result.setPATH(_tmpPATH);
        final String _tmpTHUMBNAIL_PATH;
        if (_cursor.isNull(_cursorIndexOfTHUMBNAILPATH)) {
          _tmpTHUMBNAIL_PATH = null;
        } else {
          _tmpTHUMBNAIL_PATH = _cursor.getString(_cursorIndexOfTHUMBNAILPATH);
        }
        _result.setTHUMBNAIL_PATH(_tmpTHUMBNAIL_PATH);
        final String _tmpINDEXED_TYPE;
        if (_cursor.isNull(_cursorIndexOfINDEXEDTYPE)) {
          _tmpINDEXED_TYPE = null;
        } else {
          _tmpINDEXED_TYPE = _cursor.getString(_cursorIndexOfINDEXEDTYPE);
        }
        _result.setINDEXED_TYPE(_tmpINDEXED_TYPE);
        final String _tmpYOUTUBE_VIDEO_ID;
        if (_cursor.isNull(_cursorIndexOfYOUTUBEVIDEOID)) {
          _tmpYOUTUBE_VIDEO_ID = null;
        } else {
          _tmpYOUTUBE_VIDEO_ID = _cursor.getString(_cursorIndexOfYOUTUBEVIDEOID);
        }
        _result.setYOUTUBE_VIDEO_ID(_tmpYOUTUBE_VIDEO_ID);
        final String _tmpQUIZ_ID;
        if (_cursor.isNull(_cursorIndexOfQUIZID)) {
          _tmpQUIZ_ID = null;
        } else {
          _tmpQUIZ_ID = _cursor.getString(_cursorIndexOfQUIZID);
        }
        _result.setQUIZ_ID(_tmpQUIZ_ID);
        final String _tmpURL_TITLE;
        if (_cursor.isNull(_cursorIndexOfURLTITLE)) {
          _tmpURL_TITLE = null;
        } else {
          _tmpURL_TITLE = _cursor.getString(_cursorIndexOfURLTITLE);
        }
        _result.setURL_TITLE(_tmpURL_TITLE);
        final String _tmpSHARE_URL;
        if (_cursor.isNull(_cursorIndexOfSHAREURL)) {
          _tmpSHARE_URL = null;
        } else {
          _tmpSHARE_URL = _cursor.getString(_cursorIndexOfSHAREURL);
        }
        _result.setSHARE_URL(_tmpSHARE_URL);
        final String _tmpSub_key;
        if (_cursor.isNull(_cursorIndexOfSubKey)) {
          _tmpSub_key = null;
        } else {
          _tmpSub_key = _cursor.getString(_cursorIndexOfSubKey);
        }
        _result.setSub_key(_tmpSub_key);
        final String _tmpAUTHOR;
        if (_cursor.isNull(_cursorIndexOfAUTHOR)) {
          _tmpAUTHOR = null;
        } else {
          _tmpAUTHOR = _cursor.getString(_cursorIndexOfAUTHOR);
        }
        _result.setAUTHOR(_tmpAUTHOR);
      } else {
        // No matching row returns null rather than an empty Doc, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The same cleanup as getAllList: the cursor is closed and the query released whether
      // mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here is read and written as a plain string, so no
  // type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
