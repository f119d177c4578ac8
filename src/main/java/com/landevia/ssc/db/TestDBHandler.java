/*
 * Caches the tests of a list in the testList table and tracks each test's paid flag. saveData
 * stores a TestItem under a list title, getAllData rebuilds the items saved under that title, and
 * deleteRows clears them. updateArticalInfo, isPaid and getPaidStatus work on one test by _id. All
 * methods open the shared DatabaseQuiz.DBHelper database and catch their own exceptions.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dto.TestItem;

import java.util.ArrayList;

public class TestDBHandler {
	/**
	 * Returns the new row id. It returns -1 if the insert fails or if title, the item title,
	 * description, category or subcategory is null, because replaceAll on null throws and the
	 * exception is caught below.
	 */
	public static long saveData(Context context, TestItem model, String title) {

		long rowID = -1;
		try {

			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			// The title column holds the list title passed in, while the item's own title goes
			// into tTitle. getAllData filters on the first and rebuilds the item title from the
			// second.
			contentValues.put("title", title.replaceAll(
					"\'", "\'"));
			contentValues.put("_id", model.getId());
			contentValues.put("paid", model.getStatus());
			contentValues.put("tTitle", model.getTitle()
					.replaceAll("\'", "\'"));
			contentValues.put("description", model.getDescription()
					.replaceAll("\'", "\'"));
			contentValues.put("imageUrl", model.getImageUrl());
			contentValues.put("price", model.getPrice());
			contentValues.put("category", model.getCategory()
					.replaceAll("\'", "\'"));
			// taableListId is the list title followed by the id, e.g. Mock and 3 give Mock3.
			contentValues.put("taableListId", title.replaceAll(
					"\'", "\'") + model.getId());
			contentValues.put("subcategory", model.getSubcategory()
					.replaceAll("\'", "\'"));
			contentValues.put("sprice", model.getSprice());
			contentValues.put("quesCount", model.getQuesCount());

			rowID = sqdb.insert("testList", null, contentValues);

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		} catch (SQLiteException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return rowID;
	}

	public static ArrayList<TestItem> getAllData(Context mContext, String title) {

		ArrayList<TestItem> mTestItems = new ArrayList<TestItem>();

		try {

			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			String whereCond = "title=?";
			Cursor cursor = sqdb.query("testList", null, whereCond,
					new String[] { title.replaceAll("\'", "\'") }, null,
					null, null);
			// The title and taableListId columns are not read back, so the returned items carry no
			// list title.
			while (cursor.moveToNext()) {

				TestItem model = new TestItem();
				model.setTitle(cursor.getString(cursor
						.getColumnIndex("tTitle")));
				model.setId(cursor.getString(cursor
						.getColumnIndex("_id")));
				model.setQuesCount(cursor.getString(cursor
						.getColumnIndex("quesCount")));
				model.setPrice(cursor.getString(cursor
						.getColumnIndex("price")));
				model.setImageUrl(cursor.getString(cursor
						.getColumnIndex("imageUrl")));

				model.setCategory(cursor.getString(cursor
						.getColumnIndex("category")));
				model.setSubcategory(cursor.getString(cursor
						.getColumnIndex("subcategory")));
				model.setDescription(cursor.getString(cursor
						.getColumnIndex("description")));
				model.setSprice(cursor.getString(cursor
						.getColumnIndex("sprice")));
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

	public static long deleteRows(Context context, String title) {
		long cnt = -1;
		try {
			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			// Deletes every test stored under the list title and returns how many were removed, or
			// -1 only if an exception is caught.
			cnt = sqdb.delete("testList", "title= ?",
					new String[] { title.replaceAll("\'", "\'") });
		} catch (Exception e) {

			e.printStackTrace();
		}
		return cnt;
	}

	/**
	 * Sets paid on rows with the given _id and returns the affected row count, or 0 on no match or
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
			cnt = sqdb.update("testList", vals, where,
					new String[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cnt;
	}
	public static int isPaid(Context context,String testId){
		int cnt = 0;
		Cursor cursor = null;
		String[] columns = { "paid" };
		try {
			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			// DISTINCT on the single paid column, with paid fixed to 'Y', gives at most one row.
			// The count is 1 when the test is paid and 0 otherwise.
			cursor = sqdb.query(true, "testList", columns, "_id=?" +
					" AND paid=" +
					"'Y'", new String[] { String.valueOf(testId) },
					null, null, null, null);

			cnt = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}

		return cnt;
	}
	public static String getPaidStatus(Context context,String testId) {
		String paidStatus = "";
		Cursor cursor = null;
		String[] columns = { "_id", "paid" };
		try {
			SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
			cursor = sqdb.query(true, "testList", columns, "_id=?",
					new String[] { String.valueOf(testId) },
					null, null, null, null);

			// With several matching rows the last paid value read is kept; with none the empty
			// string is returned.
			while (cursor.moveToNext()) {
				paidStatus = cursor.getString(cursor
						.getColumnIndex("paid"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}

		return paidStatus;
	}
}
