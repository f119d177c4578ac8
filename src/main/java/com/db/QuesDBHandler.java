/*
 * Stores quiz questions in the "qList" table and reads them back by test id. saveData packs a
 * QuizItemModel's choices into a JSON object holding a "choice" array and writes it to the "ans"
 * column, and getAllData parses that same shape back into Choice objects, so the keys "choice",
 * "ans" and "option" must match in both. Each method opens its own DBAdapter, runs one insert,
 * query, update or delete, and closes it in finally. New rows get status "N"; updateStatusInfo
 * changes the status by question id, and isStatus checks for "Y".
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;

import com.dto.Choice;
import com.dto.QuizItemModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuesDBHandler {
	/**
	 * Returns the row id from insert, which is -1 if SQLite rejects the row, or 0 when an
	 * exception is caught before the insert returns.
	 */
	public static long saveData(Context ctx, QuizItemModel obj,String testid) {
		long rowInserted = 0;
		DBAdapter dbadapter = null;
		try {
			dbadapter = new DBAdapter(ctx);
			ContentValues insertContent = new ContentValues();

			ArrayList<JSONObject> JSObj = new ArrayList<JSONObject>();
			ArrayList<Choice> cohicesObj = obj.getmChoices();

			// Two choices become {"choice":[{"ans":..,"option":..},{"ans":..,"option":..}]},
			// stored as one string.
			for (int j = 0; j < cohicesObj.size(); j++) {
				JSONObject opt = new JSONObject();
				opt.put("ans", cohicesObj.get(j).getAnswer());
				opt.put("option",cohicesObj.get(j).getOption());
				JSObj.add(opt);
			}

			JSONObject choices = new JSONObject();

			choices.put("choice", new JSONArray(JSObj));

			String options = choices.toString();
			insertContent.put("testID", testid);
			insertContent.put("id", obj.getId());
			insertContent.put("status", "N");
			// Joins test id and question id with no separator, so test "7" with question "12"
			// gives "712".
			insertContent.put("taableListId", testid + obj.getId());
			
			insertContent.put("ques", obj.getQuestion());
			insertContent.put("explanation", obj.getExplaination());
			insertContent.put("ans", options);
			
			rowInserted = dbadapter.open().insert("qList",null, insertContent);
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
		} catch (SQLiteConstraintException e) {
		} catch (SQLiteException e) {
		} catch (Exception e) {
			
		} finally {
			dbadapter.close();
		}
		return rowInserted;
	}

	/**
	 * Returns every question stored under testid, with its choices rebuilt; an empty list when
	 * none match or the query fails.
	 */
	public static ArrayList<QuizItemModel> getAllData(Context ctx,String testid) {
		Cursor mCur = null;
		ArrayList<QuizItemModel> data = new ArrayList<QuizItemModel>();
		DBAdapter dbadapter = null;
		try {
			dbadapter = new DBAdapter(ctx);
			mCur = dbadapter.open().query("qList", null,"testID=?", new String[] { String.valueOf(testid) }, null, null, null);
			while (mCur.moveToNext()) {
				QuizItemModel obj = new QuizItemModel();
				obj.setId(mCur.getString(mCur.getColumnIndex("id")));
				obj.setTestId(mCur.getString(mCur.getColumnIndex("testID")));
				obj.setQuestion(mCur.getString(mCur.getColumnIndex("ques")));
				obj.setStatus(mCur.getString(mCur.getColumnIndex("status")));
				obj.setExplaination(mCur.getString(mCur.getColumnIndex("explanation")));
				
				// The column must hold the JSON written by saveData; text without a "choice" array
				// throws, ending the loop, and the rows read before it are still returned.
				JSONArray arr = new JSONObject(mCur.getString(mCur.getColumnIndex("ans"))).getJSONArray("choice");

				ArrayList<Choice> choices = new ArrayList<Choice>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj1 = arr.getJSONObject(i);
					Choice choice = new Choice();
					choice.setAnswer(obj1.getString("ans"));
					choice.setOption(obj1.getString("option"));
					choices.add(choice);
				}
				obj.setmChoices(choices);
				data.add(obj);
			}
		} catch (SQLiteDatabaseLockedException e) {
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCur != null)
				mCur.close();
			dbadapter.close();
		}
		return data;
	}

	// Removing the rows of a test from table
	public static long deleteRows(Context ctx ,String testID){
		int i = 0;
		DBAdapter dbadapter = null;
		try {
			dbadapter = new DBAdapter(ctx);
			// Returns how many rows were removed, or 0 on a caught exception.
			i = dbadapter.open().delete("qList", "testID= ?", new String[] { String.valueOf(testID) });
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbadapter.close();
		}
		return i;
	}
	
	public static long deleteRows(Context ctx){
		int i = 0;
		DBAdapter dbadapter = null;
		try {
			dbadapter = new DBAdapter(ctx);
			// A null where clause deletes every row in qList, across all tests.
			i = dbadapter.open().delete("qList", null, null);
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbadapter.close();
		}
		return i;
	}

	// Update Status
	public static long updateStatusInfo(Context ctx, String status, String questionId) {
		int rowAffected = 0;
		DBAdapter dbadapter = null;
		try {
			dbadapter = new DBAdapter(ctx);

			ContentValues initialValues = new ContentValues();
			initialValues.put("status", status);
			// Matches on id alone, not testID, so a question id stored under several tests is
			// updated in all of them.
			rowAffected = dbadapter.open().update("qList",initialValues, "id" + "=?", new String[] { String.valueOf(questionId) });
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbadapter.close();
		}
		return rowAffected;
	}
	
	/**
	 * Returns 1 when the question has status "Y", otherwise 0.
	 */
	public static int isStatus(Context ctx, String questionId) {
		int count = 0;
		DBAdapter dbadapter = null;
		Cursor mCur = null;
		try {
			dbadapter = new DBAdapter(ctx);
			// The distinct query selects only status, already fixed to 'Y', so duplicate matching
			// rows collapse to one and the count stays 0 or 1.
			mCur = dbadapter.open().query(true, "qList",new String[] { "status" },
					"id" + "=?" + " AND status" + "=" + "'" + "Y" + "'", new String[] { String.valueOf(questionId) }, null, null, null,null);
			count = mCur.getCount();
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCur != null)
				mCur.close();
			dbadapter.close();
		}
		return count;
	}
}
