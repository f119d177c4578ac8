/*
 * Static access to a "user" table in the database shared through DatabaseQuiz.DBHelper. It saves,
 * counts, reads and clears login details. Each method opens the writable database itself, prints
 * and absorbs any exception, and returns a value that marks failure, -1 or an empty Login, instead
 * of throwing.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.landevia.zalrira.android.activity.data.model.Login;

public class LoginDBHelper {

    /**
     * With CONFLICT_REPLACE, a row that breaks a uniqueness constraint deletes the old conflicting
     * row and is inserted in its place instead of failing. Returns the new row id, or -1 if
     * anything throws.
     */
    public static long saveData(Context context, Login mLogin) {
        long id = -1;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            final ContentValues contentValues = new ContentValues();
            contentValues.put("errorMsg", mLogin.getErrorMsg());
            contentValues.put("userid", mLogin.getUserID());
            contentValues.put("error", mLogin.getError());
            contentValues.put("displayName", mLogin.getUserName());
            contentValues.put("email", mLogin.getmEmail());
            contentValues.put("mobile", mLogin.getmMobile());
            contentValues.put("successMsg", mLogin.getSuccessMsg());
            id = sqdb.insertWithOnConflict("user", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return id;
    }

    /**
     * The distinct query over col_id counts distinct col_id values. The result stays -1 when the
     * query throws.
     */
    public static int getCount(Context context) {
        int count = -1;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            final Cursor cur = sqdb.query(true, "user", new String[]{"col_id"},
                    null, null, null, null, null, null);
            count = cur.getCount();
            cur.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    /**
     * Each row overwrites the same Login, so with several rows the last one the cursor returns
     * wins. With no rows or an error, the freshly constructed Login comes back unchanged.
     */
    public static Login getUserData(Context mContext) {
        Login model = new Login();
        Cursor cursor = null;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            cursor = sqdb.query("user", null, null, null, null,
                    null, null);
            while (cursor.moveToNext()) {
                model.setError(cursor.getString(cursor.getColumnIndex("error")));
                model.setUserID(cursor.getString(cursor.getColumnIndex("userid")));
                model.setErrorMsg(cursor.getString(cursor.getColumnIndex("errorMsg")));
                model.setmEmail(cursor.getString(cursor.getColumnIndex("email")));
                model.setSuccessMsg(cursor.getString(cursor.getColumnIndex("successMsg")));
                model.setUserName(cursor.getString(cursor.getColumnIndex("displayName")));
                model.setmMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Removes every row and returns how many were deleted, or -1 when the delete throws.
     */
    public static long deleteUserTable(Context context) {
        long status = -1;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            status = sqdb.delete("user", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return status;
    }
}
