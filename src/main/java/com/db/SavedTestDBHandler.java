/*
 * Static helpers store saved tests in the DBAdapter.TABLE_MYSAVED table and read them back. Each
 * call creates its own DBAdapter, opens the database, runs one insert, query, update or delete,
 * and closes what it opened in a finally block. No connection is shared between calls, and no call
 * order is required. The "paid" column holds the paid flag: updateArticalInfo writes it, and
 * isPaid and getPaidStatus read it for one id. Exceptions are printed and turned into a default
 * return value instead of being thrown.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dto.TestItem;

import java.util.ArrayList;

public class SavedTestDBHandler {
	public static long saveData(Context ctx, TestItem item, String paid) {
		// ---save to the database---

		DBAdapter dbHelper = null;
		SQLiteDatabase db = null;
		try {
			dbHelper = new DBAdapter(ctx);
			db = dbHelper.open();
			ContentValues initialValues = new ContentValues();
			initialValues.put("title", item
					.getTitle().replaceAll("'", "'"));
			initialValues.put("id",
					item.getId());
			initialValues.put("paid", paid);
			initialValues.put("imageUrl",
					item.getImageUrl());

			// The composite key joins id, category and subcategory with no separator, so id "12",
			// category "Math" and subcategory "Algebra" give "12MathAlgebra".
			initialValues.put(
					"testID",
					item.getId()
							+ item.getCategory().replaceAll("'", "'")
							+ item.getSubcategory().replaceAll("'",
									"'"));
			initialValues.put("category",
					item.getCategory().replaceAll("'", "'"));
			initialValues.put("subcategory", item
					.getSubcategory().replaceAll("'", "'"));
			initialValues.put("quesCount",
					item.getQuesCount());

			// Returns the new row id, or -1 when SQLite rejects the insert. The finally block
			// still closes the database before the value reaches the caller.
			return db.insert(DBAdapter.TABLE_MYSAVED, null, initialValues);
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
			dbHelper.close();
		}
		// Reached only when one of the catch blocks above swallowed an exception, so callers see
		// -1 for both a failed insert and a thrown error.
		return -1;
	}

	public static ArrayList<TestItem> getAllData(Context ctx) {
		ArrayList<TestItem> list = new ArrayList<TestItem>();
		DBAdapter dbHelper = null;
		Cursor c = null;
		try {
			dbHelper = new DBAdapter(ctx);
			SQLiteDatabase db = dbHelper.open();
			c = db.query(DBAdapter.TABLE_MYSAVED, null, null, null, null, null,
					null);

			// Rows come back in whatever order SQLite returns them, because the query passes no
			// ORDER BY.
			while (c.moveToNext()) {
				TestItem t = new TestItem();
				t.setTitle(c.getString(c
						.getColumnIndex("title")));
				t.setId(c
						.getString(c
								.getColumnIndex("id")));
				t.setQuesCount(c.getString(c
						.getColumnIndex("quesCount")));
				t.setImageUrl(c
						.getString(c
								.getColumnIndex("imageUrl")));
				t.setCategory(c.getString(c
						.getColumnIndex("category")));
				t.setSubcategory(c.getString(c
						.getColumnIndex("subcategory")));

				// The stored "paid" flag is copied into the item's status field, not into a
				// separate paid property.
				t.setStatus(c.getString(c
						.getColumnIndex("paid")));
				list.add(t);
			}

		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			dbHelper.close();
		}
		// If an exception interrupts the loop, the rows read so far are still returned, so a short
		// list does not prove the table is short.
		return list;

	}

	public static long deleteRows(Context ctx) {
		// ---delete all the rows---
		long l = -1;
		DBAdapter dbHelper = null;
		try {
			dbHelper = new DBAdapter(ctx);
			// A null where clause deletes every row, and delete then returns how many were
			// removed.
			l = dbHelper.open().delete(DBAdapter.TABLE_MYSAVED, null, null);
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}
		return l;
	}

	public static long updateArticalInfo(Context ctx, String status,
			String questionId) {
		// ---update the paid status---
		DBAdapter dbHelper = null;
		long l = 0;
		try {
			dbHelper = new DBAdapter(ctx);
			ContentValues arguments = new ContentValues();
			arguments.put("paid", status);
			// The result is the number of rows whose id matched. String.valueOf turns a null id
			// into the text "null".
			l = dbHelper.open().update(DBAdapter.TABLE_MYSAVED, arguments,
					"id=?", new String[] { String.valueOf(questionId) });
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.close();
		}
		// A value of 0 means either no row matched or an exception was caught.
		return l;
	}

	public static int isPaid(Context ctx, String quizId) {

		DBAdapter dbHelper = null;
		int l = 0;
		Cursor cursor = null;
		try {
			dbHelper = new DBAdapter(ctx);
			// The DISTINCT query over (id, paid), with both values fixed by the selection,
			// collapses duplicates, so the count below is only ever 0 or 1.
			cursor = dbHelper
					.open()
					.query(true, DBAdapter.TABLE_MYSAVED, new String[] {
							"id",
							"paid" },
							"id=? AND paid ='Y'",
							new String[] { String.valueOf(quizId) }, null,
							null, null, null);

			l = cursor.getCount();

		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			dbHelper.close();
		}
		return l;
	}

	public static String getPaidStatus(Context ctx, String quizId) {

		DBAdapter dbHelper = null;
		String status = "";
		Cursor cursor = null;
		SQLiteDatabase sqldb = null;
		try {
			dbHelper = new DBAdapter(ctx);
			sqldb = dbHelper.open();
			cursor = sqldb.query(true, DBAdapter.TABLE_MYSAVED, new String[] {
					"id",
					"paid" },
					"id=?",
					new String[] { String.valueOf(quizId) }, null, null, null,
					null);
			// If several distinct paid values exist for the id, the last row read wins. With no
			// matching row, status stays the empty string.
			while (cursor.moveToNext()) {
				status = cursor.getString(cursor
						.getColumnIndex("paid"));
			}

		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (sqldb != null)
				sqldb.close();
			dbHelper.close();
		}
		return status;
	}

	public static int getIndex(Context ctx, String quizId) {

		DBAdapter dbHelper = null;
		int l = 0;
		Cursor cursor = null;
		SQLiteDatabase sqldb = null;
		try {
			dbHelper = new DBAdapter(ctx);
			sqldb = dbHelper.open();

			cursor = sqldb.query(true, DBAdapter.TABLE_MYSAVED, new String[] {
					"id" },

			"id=?", new String[] { String.valueOf(quizId) },
					null, null, null, null);
			// yields the matching row's "id", or 0 when no row matches
			while (cursor.moveToNext()) {
				// getInt lets SQLite convert the stored value, so a text id such as "42" is read
				// as 42.
				l = cursor.getInt(cursor
						.getColumnIndex("id"));
			}

		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (sqldb != null)
				sqldb.close();
			dbHelper.close();
		}
		return l;
	}
}
