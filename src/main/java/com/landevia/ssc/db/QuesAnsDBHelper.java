/*
 * Static operations on the BOOKMARK table that identify a bookmark by its question text. The
 * deleteb column is a flag: saveData writes "N", updateQuezBMarkInfo can set it to another value,
 * and deleteCheckbox removes every row flagged 'Y', so deletion is a mark-then-sweep in two steps.
 * All access goes through the shared DatabaseQuiz.DBHelper writable database, and errors are
 * printed and absorbed.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dto.QuezBMark;

import java.util.ArrayList;

public class QuesAnsDBHelper {

    /**
     * Only NullPointerException is caught here. SQL failures do not throw from insert but make it
     * return -1, which is passed back along with the new row id on success.
     */
    public static long saveData(Context context
            , String ques, String ans) {
        long id = -1;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            final ContentValues contentValues = new ContentValues();
            contentValues.put("ques", ques);
            contentValues.put("ans", ans);
            contentValues.put("deleteb", "N");
            id = sqdb.insert("BOOKMARK", null, contentValues);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return id;
    }

    /**
     * Sets the flag on every row whose ques equals the given text, so duplicate bookmarks of one
     * question change together. Returns the number of rows updated, or 0 on error.
     */
    public static long updateQuezBMarkInfo(Context context
            , String strDelet, String ques) {
        long i = 0;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            final ContentValues contentValues = new ContentValues();
            contentValues.put("deleteb", strDelet);
            i = sqdb.update("BOOKMARK", contentValues,
                    "ques=?", new String[]{String.valueOf(ques)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return i;
    }

    /**
     * The distinct projection is ques and the filter matches one ques value, so the result is 1 if
     * the question is bookmarked at least once and 0 otherwise.
     */
    public static int isAvailable(Context context, String ques) {
        int count = 0;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            final Cursor cur = sqdb.query(true, "BOOKMARK", new String[]{"ques"},
                    "ques=?", new String[]{String.valueOf(ques)}, null, null, null, null);
            count = cur.getCount();
            cur.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    /**
     * Counts distinct col_id values in BOOKMARK, or returns -1 if the query throws.
     */
    public static int getCount(Context context) {
        int count = -1;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            final Cursor cur = sqdb.query(true, "BOOKMARK", new String[]{"col_id"},
                    null, null, null, null, null, null);
            count = cur.getCount();
            cur.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    /**
     * Returns every bookmark in the order the query yields, with the deleteb flag, so callers can
     * show which rows are marked.
     */
    public static ArrayList<QuezBMark> getQuze(Context mContext) {
        ArrayList<QuezBMark> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            cursor = sqdb.query("BOOKMARK", null, null, null,
                    null, null, null);
            while (cursor.moveToNext()) {
                QuezBMark mQuizItem = new QuezBMark();
                mQuizItem.setAnswer(cursor.getString(cursor.getColumnIndex("ans")));
                mQuizItem.setDelet(cursor.getString(cursor.getColumnIndex("deleteb")));
                mQuizItem.setQuestion(cursor.getString(cursor.getColumnIndex("ques")));
                items.add(mQuizItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * Deletes all rows with this exact question text and returns how many went, or -1 on error.
     */
    public static long deleteRow(Context context, String ques) {
        long status = -1;
        try {
            final SQLiteDatabase db = DatabaseQuiz.DBHelper.getWritableDatabase();
            status = db.delete("BOOKMARK", "ques=?", new String[]{String.valueOf(ques)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return status;
    }

    /**
     * The sweep half of the two-step delete: only rows whose flag is exactly 'Y' are removed, and
     * rows flagged "N" stay.
     */
    public static void deleteCheckbox(Context context) {
        try {
            final SQLiteDatabase db = DatabaseQuiz.DBHelper.getWritableDatabase();
            db.delete("BOOKMARK", "deleteb='Y'",
                    null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
