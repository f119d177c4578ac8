/*
 * Keeps QuizeSet entries in the subType table, grouped by a type title. saveData stores one set
 * under a title, getAllData lists the sets saved under a title, and deleteRows drops them, each
 * through the shared DatabaseQuiz.DBHelper database.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.dto.QuizeSet;

import java.util.ArrayList;

public class SubTypeDBHandler {
	public static long saveData(Context context, QuizeSet model, String title) {

		long rowID = -1;
		try {

			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("_id", model.getId());
			contentValues.put("title", model.getName());
			contentValues.put("TYPETITLE", title);
			// taableListId concatenates the type title and the set id, e.g. Maths and 7 give
			// Maths7.
			contentValues.put("taableListId", title + model.getId());

			rowID = sqdb.insert("subType", null, contentValues);

		} catch (SQLiteConstraintException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return rowID;
	}

	public static ArrayList<QuizeSet> getAllData(Context mContext,
			String typetitle) {

		ArrayList<QuizeSet> mTestItems = new ArrayList<QuizeSet>();

		try {

			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			// SQLite matches column names regardless of case, so typeTitle selects the TYPETITLE
			// column written by saveData.
			String whereCond = "typeTitle=?";
			Cursor cursor = sqdb.query("subType", null, whereCond,
					new String[] { typetitle.replaceAll("\'", "\'") },
					null, null, null);
			// The inner finally closes the cursor even when reading a row throws.
			try {
			while (cursor.moveToNext()) {

				QuizeSet model = new QuizeSet();
				model.setId(cursor.getString(cursor
						.getColumnIndex("_id")));
				model.setName(cursor.getString(cursor
						.getColumnIndex("title")));

				mTestItems.add(model);
			}
			} finally {
				cursor.close();
			}
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mTestItems;
	}

	public static long deleteRows(Context context, String title) {
		long cnt = -1;
		try {
			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			// Returns the number of rows removed for that title, or -1 if an exception, such as
			// one from a null title, is caught.
			cnt = sqdb.delete("subType",
					"TYPETITLE= ?",
					new String[] { title.replaceAll("\'", "\'") });
		} catch (Exception e) {

			e.printStackTrace();
		}
		return cnt;
	}

}
