package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.landevia.zalrira.android.activity.data.model.Login;
import com.utils.Constants;

/**
 * Static helpers over the userinformation table, which getUserData reads as one user.
 */
public class LoginDBHelper {

    /**
     * save user's info
     *
     * @param context
     * @param data
     * @return result
     */
    public static long saveData(Context context, Login data) {
        // Stays 0 when an exception is swallowed; insertWithOnConflict itself returns the row id,
        // or -1 on failure.
        long result = 0;
        DBAdapter dbAdapter = null;
        SQLiteDatabase database = null;
        try {
            dbAdapter = new DBAdapter(context);
            database = dbAdapter.open();
            ContentValues values = new ContentValues();
            values.put("name", data.getUserName());
            values.put("errorMsg", data.getErrorMsg());
            values.put("userid", data.getUserID());
            values.put("error", data.getError());
            // nickname also takes the user name, and getUserData reads the name back from
            // nickname, not from name.
            values.put("nickname", data.getUserName());
            values.put("email", data.getmEmail());
            values.put("mobile", data.getMobile());
            values.put("successMsg", data.getSuccessMsg());
            // Score and last-login fields start as Constants.EMPTY on every save.
            values.put("average", Constants.EMPTY);
            values.put("lastlogin", Constants.EMPTY);
            values.put("highestscore", Constants.EMPTY);
            values.put("lastscore", Constants.EMPTY);
            // If a unique or primary key clashes, REPLACE deletes the old row and inserts this one
            // instead of failing.
            result = database.insertWithOnConflict("userinformation", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);

        } catch (SQLiteDatabaseLockedException sqld) {
            sqld.printStackTrace();
        } catch (Throwable e) {
            // any other failure is swallowed and the default result is returned
        } finally {
             /*We need to close the adapter*/
            dbAdapter.close();
        }
        return result;
    }

    /**
     * get user's count
     *
     * @param context
     * @return int
     */
    public static int getCount(Context context) {
        int count = 0;
        DBAdapter dbAdapter = null;
        SQLiteDatabase database = null;
        Cursor cursor = null;

        try {
            dbAdapter = new DBAdapter(context);
            database = dbAdapter.open();

            // Only _id is fetched, so the count is the number of distinct ids.
            cursor = database.query(true, "userinformation", new String[]{"_id"}, null,
                    null, null, null, null, null);

            count = cursor.getCount();

        } catch (SQLiteDatabaseLockedException sqld) {
            sqld.printStackTrace();
        } catch (Throwable e) {
            // any other failure is swallowed and the default count is returned
        } finally {
            /*We need to close the adapter*/
            dbAdapter.close();
            cursor.close();
        }
        return count;
    }

    /**
     * get user's data
     *
     * @param context
     * @return return user data
     */
    public static Login getUserData(Context context) {
        Login data = new Login();
        DBAdapter dbAdapter = null;
        Cursor cursor = null;

        try {
            dbAdapter = new DBAdapter(context);
            SQLiteDatabase db = dbAdapter.open();

            cursor = db.query("userinformation", null, null, null, null, null, null);
            // Each row overwrites the same fields, so the last row read wins. With no rows, an
            // empty Login is returned.
            while (cursor.moveToNext()) {
                data.setError(cursor.getString(cursor.getColumnIndex("error")));
                data.setUserID(cursor.getString(cursor.getColumnIndex("userid")));
                data.setErrorMsg(cursor.getString(cursor.getColumnIndex("errorMsg")));
                data.setmEmail(cursor.getString(cursor.getColumnIndex("email")));
                data.setSuccessMsg(cursor.getString(cursor.getColumnIndex("successMsg")));
                data.setUserName(cursor.getString(cursor.getColumnIndex("nickname")));
                data.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));


            }

        } catch (SQLiteDatabaseLockedException sqld) {
            sqld.printStackTrace();
        } catch (Throwable e) {
            // any other failure is swallowed and the data read so far is returned
        } finally {
             /*We need to close the adapter*/
            if (cursor != null) {
                cursor.close();
            }
            dbAdapter.close();
        }
        return data;
    }

    /**
     * delete user table
     *
     * @param context
     * @return long
     */
    public static long deleteUserTable(Context context) {
        SQLiteDatabase db = null;
        DBAdapter dbAdapter = null;
        long success = 0;
        try {
            dbAdapter = new DBAdapter(context);
            db = dbAdapter.open();
            // A null where clause deletes every row and returns how many were removed. The table
            // itself stays.
            success = db.delete("userinformation", null, null);
        } catch (SQLiteDatabaseLockedException sqld) {
            sqld.printStackTrace();
        } catch (Throwable e) {
            // any other failure is swallowed and the default result is returned
        } finally {
            dbAdapter.close();
        }
        return success;
    }

}
