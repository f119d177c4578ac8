/*
 * Implements BookMarksDao against a RoomDatabase by mapping each BookmarkDoc to the 21 string
 * columns of BookMarkTable and back. The constructor builds one insertion adapter, one deletion
 * adapter and one shared DELETE statement. Every write method uses them inside its own
 * beginTransaction, setTransactionSuccessful and endTransaction sequence, so a failure rolls the
 * write back. The two read methods bind a single argument into an acquired query, look up every
 * column index by name, and copy each cursor row into a new BookmarkDoc. Cursors, queries and the
 * shared statement are released in finally blocks, so they are returned even when a step throws.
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

import com.landevia.zalrira.android.activity.data.model.BookmarkDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookMarksDao_Impl implements BookMarksDao {
    // Database that every method runs on; its transaction calls bracket each write.
    private final RoomDatabase __db;

    // Builds the INSERT OR REPLACE statement and binds a BookmarkDoc into it; only
    // insertSingleDocBook uses it.
    private final EntityInsertionAdapter<BookmarkDoc> __insertionAdapterOfBookmarkDoc;

    // Deletes by _id and is shared by deleteSingleDocBook and delete: the first returns the row
    // count and the second discards it.
    private final EntityDeletionOrUpdateAdapter<BookmarkDoc> __deletionAdapterOfBookmarkDoc;

    // Reusable compiled statement for emptying the table; deleteAll must acquire it before use and
    // release it afterwards.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Builds the three statement helpers once per DAO instance. Each helper supplies its SQL
    // through createQuery, and the two adapters fill placeholders through bind.
    public BookMarksDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookmarkDoc = new EntityInsertionAdapter<BookmarkDoc>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes which placeholder feeds which column, so position n here
                // must match the stmt index used in bind below, or values land in the wrong
                // column. OR REPLACE means a conflicting existing row is removed and the new one
                // written, instead of the insert failing.
                return "INSERT OR REPLACE INTO `BookMarkTable` (`_id`,`LANGUAGE_ID`,`TITLE`,`SUMMARY`,`BODY`,`PUBLISH_DATE`,`WHAT`,`WHEN_VALUE`,`WHO`,`WHERE_VALUE`,`WHY`,`IMP_CA`,`PATH`,`THUMBNAIL_PATH`,`INDEXED_TYPE`,`YOUTUBE_VIDEO_ID`,`QUIZ_ID`,`URL_TITLE`,`doc_type`,`quiz_correct_answer`,`SHARE_URL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookmarkDoc value) {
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
                // getWHEN feeds column WHEN_VALUE at position 8. The getter name and the column
                // name differ here and again for WHERE below.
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
                // getWHERE feeds column WHERE_VALUE at position 10.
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
                // Position 19 holds doc_type, the value getAllBookMark filters on. A document
                // stored with a null type is never returned by that query.
                if (value.getDoc_type() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDoc_type());
                }
                if (value.getQuiz_correct_answer() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getQuiz_correct_answer());
                }
                // Position 21 is the last placeholder in createQuery. Adding a column needs a new
                // placeholder, a new index here and a new cursor read in both query methods.
                if (value.getSHARE_URL() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSHARE_URL());
                }
            }
        };
        // Builds the delete-by-_id adapter; handle and handleMultiple bind each document's id
        // through the bind method below.
        this.__deletionAdapterOfBookmarkDoc = new EntityDeletionOrUpdateAdapter<BookmarkDoc>(__db) {
            @Override
            public String createQuery() {
                // Matches rows only by _id, so every other field of the passed BookmarkDoc is
                // ignored when deleting.
                return "DELETE FROM `BookMarkTable` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookmarkDoc value) {
                // A null ID binds NULL, and _id = NULL is never true in SQL, so nothing is deleted
                // and zero rows are reported.
                if (value.getID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getID());
                }
            }
        };
        // Wraps a DELETE with no WHERE clause so its compiled statement can be reused across
        // deleteAll calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM BookMarkTable";
                return _query;
            }
        };
    }

    @Override
    public long insertSingleDocBook(final BookmarkDoc bookmarks) {
        // Room's guard against opening this blocking transaction while a suspending transaction is
        // active on the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfBookmarkDoc.insertAndReturnId(bookmarks);
            // Marked successful only after the insert has returned. If the insert throws,
            // endTransaction in finally runs without this flag and the insert is rolled back.
            __db.setTransactionSuccessful();
            // The return sits inside try, so the finally block still ends and commits the
            // transaction before the caller receives the id.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteSingleDocBook(final BookmarkDoc note) {
        __db.assertNotSuspendingTransaction();
        // _total starts at 0 and gains the count from handle, which is the number of rows the
        // executed DELETE affected.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfBookmarkDoc.handle(note);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final BookmarkDoc... note) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBookmarkDoc.handleMultiple(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens and released only after
        // endTransaction, so it is held for the whole write and returned even if the delete
        // throws.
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
    public List<BookmarkDoc> getAllBookMark(final String doc_type) {
        final String _sql = "SELECT * FROM BookMarkTable WHERE doc_type=?";
        // Acquires a query object sized for one argument; it is released in finally after the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null doc_type binds NULL, and doc_type = NULL never matches, so a null argument yields
        // an empty list rather than the rows that have no type.
        if (doc_type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, doc_type);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is opened only after the argument is bound; the try that follows makes sure
        // it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once by name before the loop, and rows are then read
            // by index. A missing column makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLANGUAGEID = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE_ID");
            final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
            final int _cursorIndexOfSUMMARY = CursorUtil.getColumnIndexOrThrow(_cursor, "SUMMARY");
            final int _cursorIndexOfBODY = CursorUtil.getColumnIndexOrThrow(_cursor, "BODY");
            final int _cursorIndexOfPUBLISHDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "PUBLISH_DATE");
            final int _cursorIndexOfWHAT = CursorUtil.getColumnIndexOrThrow(_cursor, "WHAT");
            // Column WHEN_VALUE is read into the WHEN field, and WHERE_VALUE into WHERE two lines
            // down, mirroring the insert binding.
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
            final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
            final int _cursorIndexOfQuizCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_correct_answer");
            final int _cursorIndexOfSHAREURL = CursorUtil.getColumnIndexOrThrow(_cursor, "SHARE_URL");
            // Presized to the cursor's row count: with 3 matching rows the list starts with
            // capacity 3 and ends with 3 items.
            final List<BookmarkDoc> _result = new ArrayList<BookmarkDoc>(_cursor.getCount());
            // The cursor starts before the first row, so each moveToNext advances one row, and the
            // loop ends when it returns false.
            while(_cursor.moveToNext()) {
                final BookmarkDoc _item;
                _item = new BookmarkDoc();
                final String _tmpID;
                // Every field follows the same pattern: a SQL NULL stays null, otherwise the text
                // is read with getString and passed to the matching setter.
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
                final String _tmpDoc_type;
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _tmpDoc_type = null;
                } else {
                    _tmpDoc_type = _cursor.getString(_cursorIndexOfDocType);
                }
                _item.setDoc_type(_tmpDoc_type);
                final String _tmpQuiz_correct_answer;
                if (_cursor.isNull(_cursorIndexOfQuizCorrectAnswer)) {
                    _tmpQuiz_correct_answer = null;
                } else {
                    _tmpQuiz_correct_answer = _cursor.getString(_cursorIndexOfQuizCorrectAnswer);
                }
                _item.setQuiz_correct_answer(_tmpQuiz_correct_answer);
                final String _tmpSHARE_URL;
                if (_cursor.isNull(_cursorIndexOfSHAREURL)) {
                    _tmpSHARE_URL = null;
                } else {
                    _tmpSHARE_URL = _cursor.getString(_cursorIndexOfSHAREURL);
                }
                _item.setSHARE_URL(_tmpSHARE_URL);
                // Each item is added after all 21 setters have run, so every list entry holds all
                // fields copied from its row.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both happen even if reading a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that this DAO needs no type converters, which fits every column being read and
    // written as a plain string.
    public static List<java.lang.Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<BookmarkDoc> checkBookMarkStatus(final String articleID) {
        final String _sql = "SELECT * FROM BookMarkTable WHERE _id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null articleID binds NULL; _id = NULL matches nothing, so the result is empty.
        if (articleID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, articleID);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Uses the same column-index lookup and row copy as getAllBookMark; both must change
            // together if the table gains or renames a column.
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
            final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
            final int _cursorIndexOfQuizCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_correct_answer");
            final int _cursorIndexOfSHAREURL = CursorUtil.getColumnIndexOrThrow(_cursor, "SHARE_URL");
            // Presized to the row count: for an id with no stored bookmark the cursor has 0 rows
            // and the empty list is returned.
            final List<BookmarkDoc> _result = new ArrayList<BookmarkDoc>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookmarkDoc _item;
                _item = new BookmarkDoc();
                final String _tmpID;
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
                final String _tmpDoc_type;
                if (_cursor.isNull(_cursorIndexOfDocType)) {
                    _tmpDoc_type = null;
                } else {
                    _tmpDoc_type = _cursor.getString(_cursorIndexOfDocType);
                }
                _item.setDoc_type(_tmpDoc_type);
                final String _tmpQuiz_correct_answer;
                if (_cursor.isNull(_cursorIndexOfQuizCorrectAnswer)) {
                    _tmpQuiz_correct_answer = null;
                } else {
                    _tmpQuiz_correct_answer = _cursor.getString(_cursorIndexOfQuizCorrectAnswer);
                }
                _item.setQuiz_correct_answer(_tmpQuiz_correct_answer);
                final String _tmpSHARE_URL;
                if (_cursor.isNull(_cursorIndexOfSHAREURL)) {
                    _tmpSHARE_URL = null;
                } else {
                    _tmpSHARE_URL = _cursor.getString(_cursorIndexOfSHAREURL);
                }
                _item.setSHARE_URL(_tmpSHARE_URL);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Released in the same order as in getAllBookMark: the cursor first, then the acquired
            // query.
            _cursor.close();
            _statement.release();
        }
    }
}
