/*
 * Reads and clears the login record kept in the userinformation table. Each method opens its own
 * DBAdapter and closes it in finally.
 */
package com.landevia.zalrira.android.activity.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.landevia.zalrira.android.activity.data.model.Login;

public class LoginDBHelper {
	/**
	 * A null where clause deletes every row. Returns the number of deleted rows, or 0 if opening
	 * or deleting throws.
	 */
	public static long deleteUserTable(Context context) {
		DBAdapter dbAdapter = null;
		try {
			dbAdapter = new DBAdapter(context);
			SQLiteDatabase _database = dbAdapter.open();
			long result = _database.delete("userinformation",null, null);
			return result;
		} catch (SQLiteDatabaseLockedException ex) {
			ex.printStackTrace();
		} catch (Throwable t) {
			// any other failure falls through to the default result
		} finally {
			dbAdapter.close();
		}
		return 0;
	}

	/**
	 * Always returns a Login object. With no rows its fields stay unset; with several rows each
	 * pass overwrites them, so the last row wins. Any exception stops reading and returns the
	 * fields set so far.
	 */
	public static Login getUserData(Context mContext) {
		Login userData = new Login();
		DBAdapter dbAdapter = null;
		Cursor cursor = null;
		try {
			dbAdapter = new DBAdapter(mContext);
			SQLiteDatabase _database = dbAdapter.open();
			cursor = _database.query("userinformation", null, null, null, null, null, null);

			while (cursor.moveToNext()) {
				userData.setError(cursor.getString(cursor.getColumnIndex("error")));
				userData.setUserID(cursor.getString(cursor.getColumnIndex("userid")));
				userData.setErrorMsg(cursor.getString(cursor.getColumnIndex("errorMsg")));
				userData.setmEmail(cursor.getString(cursor.getColumnIndex("email")));
				userData.setSuccessMsg(cursor.getString(cursor.getColumnIndex("successMsg")));
				userData.setUserName(cursor.getString(cursor.getColumnIndex("nickname")));
				userData.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
			}
		} catch (SQLiteDatabaseLockedException ex) {
			ex.printStackTrace();
		} catch (Throwable t) {
			// any other failure returns whatever was read so far
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbAdapter.close();
		}
		return userData;
	}
}
