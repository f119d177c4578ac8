/*
 * Stores saved tests in the DatabaseQuiz.TABLE_MYSAVED table through static methods. Each method
 * opens the shared DatabaseQuiz.DBHelper database itself, so no instance or call order is needed.
 * saveData writes a TestItem row and getAllData rebuilds every row as a TestItem, using the paid
 * column as its status. The remaining methods read or change one row by its _id, and every method
 * catches its own exceptions and returns a fallback value.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.dto.TestItem;
import com.landevia.constants.ReadUrls;

import java.util.ArrayList;

public class SavedTestDBHandler {
	/**
	 * Returns the new row id. It returns -1 if the insert fails or a getter used below returns
	 * null, because calling replaceAll on null throws and the handler catches it.
	 */
	public static long saveData(Context context, TestItem model,
			String download) {

		long rowID = -1;
		try {

			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("title", model.getTitle()
					.replaceAll("\'", "\'"));
			contentValues.put("_id", model.getId());
			contentValues.put("paid", download);
			contentValues.put("imageUrl", model.getImageUrl());
			// testID joins id, category and subcategory with no separator, e.g. id 12, Math and
			// Algebra give 12MathAlgebra.
			contentValues.put("testID", model.getId()
					+ model.getCategory().replaceAll("\'", "\'")
					+ model.getSubcategory().replaceAll("\'", "\'"));
			contentValues.put("category", model.getCategory()
					.replaceAll("\'", "\'"));
			contentValues.put("subcategory", model.getSubcategory()
					.replaceAll("\'", "\'"));
			contentValues.put("quesCount", model.getQuesCount());

			// SQLiteDatabase.insert reports its own failures, such as a constraint conflict, by
			// returning -1 rather than throwing.
			rowID = sqdb.insert(DatabaseQuiz.TABLE_MYSAVED, null, contentValues);

		} catch (SQLiteConstraintException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return rowID;
	}

	public static ArrayList<TestItem> getAllData(Context mContext) {

		ArrayList<TestItem> mTestItems = new ArrayList<TestItem>();

		try {

			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			// Null columns and selection read all columns of all rows. If a column is missing,
			// getColumnIndex returns -1 and the read that follows throws, so the caller gets only
			// the items built so far.
			Cursor cursor = sqdb.query(DatabaseQuiz.TABLE_MYSAVED, null, null, null, null,
					null, null);
			while (cursor.moveToNext()) {

				TestItem model = new TestItem();
				model.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				model.setId(cursor.getString(cursor
						.getColumnIndex("_id")));
				model.setQuesCount(cursor.getString(cursor
						.getColumnIndex("quesCount")));

				model.setImageUrl(cursor.getString(cursor
						.getColumnIndex("imageUrl")));

				model.setCategory(cursor.getString(cursor
						.getColumnIndex("category")));
				model.setSubcategory(cursor.getString(cursor
						.getColumnIndex("subcategory")));
				model.setStatus(cursor.getString(cursor
						.getColumnIndex("paid")));
				mTestItems.add(model);
			}
			cursor.close();
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mTestItems;
	}

	public static long deleteRows(Context context) {
		long cnt = -1;
		try {
			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			// A null where clause removes every row of the table. The method returns -1 only if an
			// exception is caught.
			cnt = sqdb.delete(DatabaseQuiz.TABLE_MYSAVED, null, null);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return cnt;
	}

	/**
	 * Sets paid on rows whose _id equals id and returns how many rows changed, or 0 on no match or
	 * error.
	 */
	public static long updateArticalInfo(Context context, String status, String id) {
		long cnt = 0;
		ContentValues vals;
		try {
			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			vals = new ContentValues();
			vals.put("paid", status);

			String where = "_id=?";
			cnt = sqdb.update(DatabaseQuiz.TABLE_MYSAVED, vals, where,
					new String[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cnt;
	}
	public static int isPaid(Context context,String testId){
		int cnt = 0;
		Cursor cursor = null;
		String[] columns = { "_id", "paid" };
		try {
			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			// DISTINCT over (_id, paid), with both fixed by the where clause, yields at most one
			// row. The count is 1 when the test is stored with paid 'Y', and 0 otherwise or on
			// failure.
			cursor = sqdb.query(true, DatabaseQuiz.TABLE_MYSAVED, columns, "_id=?" +
					" AND paid =" +
							"'Y'", new String[] { String.valueOf(testId) },
					null, null, null, null);

			cnt = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return cnt;
	}

	public static String getPaidStatus(Context context,String testId) {
		String paidStatus = ReadUrls.EMPTY;
		String[] columns = { "_id", "paid" };
		try {
			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			Cursor cursor = sqdb.query(true, DatabaseQuiz.TABLE_MYSAVED, columns, "_id=?",
					new String[] { String.valueOf(testId) },
					null, null, null, null);

			// The last matching row read wins; with no match the EMPTY constant is returned.
			while (cursor.moveToNext()) {
				paidStatus = cursor.getString(cursor
						.getColumnIndex("paid"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return paidStatus;
	}
	/**
	 * Returns the stored _id read as an int, e.g. 42 for menuItemId "42" when that row exists, and
	 * 0 when none matches.
	 */
	public static int getIndex(Context context,String menuItemId) {
		int index = 0;
		Cursor cursor = null;
		String[] columns = { "_id" };
		try {
			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			cursor = sqdb.query(true, DatabaseQuiz.TABLE_MYSAVED, columns, "_id=?",
					new String[] { String.valueOf(menuItemId) },
					null, null, null, null);

			while (cursor.moveToNext()) {
				index = cursor.getInt(cursor.getColumnIndex("_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return index;
	}
}
