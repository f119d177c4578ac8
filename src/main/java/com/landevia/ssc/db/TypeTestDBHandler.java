/*
 * Keeps test types in the testType table, grouped under a type title. saveData stores one Type,
 * getAllData lists the types saved under a title, and deleteRows removes them, each through the
 * shared DatabaseQuiz.DBHelper database.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.dto.Type;

import java.util.ArrayList;

public class TypeTestDBHandler {
	/**
	 * Returns the new row id. It returns -1 when the insert fails or when the title, typeTitle or
	 * description is null, because replaceAll on null throws and the exception is caught.
	 */
	public static long saveData(Context context, Type model, String typeTitle) {

		long rowID = -1;
		try {

			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("title", model.getTitle()
					.replaceAll("\'", "\'"));
			contentValues.put("_id", model.getTypeId());
			contentValues.put("TYPETITLE",
					typeTitle.replaceAll("\'", "\'"));
			contentValues.put("description", model
					.getDisc().replaceAll("\'", "\'"));
			// The type's description and count are stored as description and quesCount, the names
			// getAllData reads them back from.
			contentValues.put("quesCount", model.getCount());

			rowID = sqdb.insert("testType", null, contentValues);

		} catch (SQLiteConstraintException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return rowID;
	}

	public static ArrayList<Type> getAllData(Context mContext, String title) {

		ArrayList<Type> mTestItems = new ArrayList<Type>();

		try {

			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			// Column names are case-insensitive in SQLite, so typeTitle matches the TYPETITLE
			// column set in saveData.
			String whereCond = "typeTitle=?";
			Cursor cursor = sqdb.query("testType", null, whereCond,
					new String[] { title.replaceAll("\'", "\'") },
					null, null, null);
			try {
			while (cursor.moveToNext()) {

				Type model = new Type();
				model.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				model.setTypeId(cursor.getString(cursor
						.getColumnIndex("_id")));
				model.setCount(cursor.getString(cursor
						.getColumnIndex("quesCount")));

				model.setDisc(cursor.getString(cursor
						.getColumnIndex("description")));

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
			// Returns the number of rows removed, or -1 if an exception such as one from a null
			// title is caught.
			cnt = sqdb.delete("testType", "typeTitle= ?",
					new String[] { title.replaceAll("\'", "\'") });
		} catch (Exception e) {

			e.printStackTrace();
		}
		return cnt;
	}

}
