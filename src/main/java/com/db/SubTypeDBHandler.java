/*
 * Static helpers save, list and delete QuizeSet entries in the "subType" table, grouped by the
 * type id stored in TYPETITLE. Every call opens its own DBAdapter and closes it in finally, so
 * calls share no state. Caught exceptions are printed and replaced by a default result instead of
 * propagating.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dto.QuizeSet;

import java.util.ArrayList;

public class SubTypeDBHandler {
	public static long saveData(Context ctx, QuizeSet info, String typeId) {
		// ---save to the database---

		DBAdapter dbHelper = null;
		try {
			dbHelper = new DBAdapter(ctx);
			SQLiteDatabase db = dbHelper.open();
			ContentValues initialValues = new ContentValues();
			initialValues.put("id", info.getId());
			initialValues.put("title",
					info.getName());

			initialValues.put("TYPETITLE", typeId);
			// The list key is the type id followed by the set id with no separator, so typeId "5"
			// and id "3" give "53".
			initialValues.put("taableListId", typeId
					+ (info.getId()));
			// Returns the new row id, or -1 if SQLite rejects the row.
			return db.insert("subType", null, initialValues);
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		// Reached only after a caught exception, so 0 here is distinct from the -1 that insert
		// itself reports on failure.
		return 0;
	}

	public static ArrayList<QuizeSet> getAllData(Context ctx, String typeId) {
		ArrayList<QuizeSet> list = new ArrayList<QuizeSet>();
		DBAdapter dbHelper = null;
		Cursor c = null;
		try {
			dbHelper = new DBAdapter(ctx);
			SQLiteDatabase db = dbHelper.open();
			c = db.query("subType", null,
					"TYPETITLE=?",
					new String[] { typeId.replaceAll("'", "'") }, null, null,
					null);
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop
			// body never runs and an empty list is returned.
			if (c != null) {
				c.moveToFirst();
				while (c.isAfterLast() == false) {
					QuizeSet type = new QuizeSet();
					type.setId(c.getString(c
							.getColumnIndex("id")));
					type.setName(c.getString(c
							.getColumnIndex("title")));
					list.add(type);
					// Advancing at the end of each pass keeps the isAfterLast check in step with
					// the row just read.
					c.moveToNext();
				}
			}
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		return list;

	}

	public static long deleteRows(Context ctx, String type) {
		// ---delete the rows of the given type---
		long l = 0;
		DBAdapter dbHelper = null;
		try {
			dbHelper = new DBAdapter(ctx);
			// Only rows whose TYPETITLE equals the given type are removed. The return is the count
			// of deleted rows, or 0 when nothing matched or an exception was caught.
			l = dbHelper.open().delete(
					"subType",
					"TYPETITLE= ?",
					new String[] { type.replaceAll("'", "'") });
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		return l;
	}
}
