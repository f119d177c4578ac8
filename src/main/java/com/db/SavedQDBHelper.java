/*
 * Stores and reads bookmarked quiz questions in the BOOKMARK table through DBAdapter. Each static
 * method builds its own DBAdapter and calls open() to get the database. It then runs a single
 * insert, update, delete or query and closes the adapter, and any cursor, in a finally block, so
 * no connection is shared between calls. Rows are keyed by the quiz item's id and carry a deleteb
 * flag of "N" or "Y" that marks them for removal, which deleteCheckbox later carries out. Failures
 * are printed and turned into a default result rather than thrown.
 */
package com.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dto.Choice;
import com.dto.QuezBMark;
import com.dto.QuizItemModel;
import com.utils.Constants;

import java.util.ArrayList;

public class SavedQDBHelper {


	/**
	 * Saves one quiz item as a bookmark row and returns the new row id from SQLiteDatabase.insert,
	 * which gives -1 when the insert itself fails. The stored answer is the option text of the
	 * choice whose answer field equals "true". If several choices match, the last one wins, and if
	 * none match the answer stays Constants.EMPTY.
	 */
	public static long saveData(Context mContext, QuizItemModel quizItemModel) 
	{
		DBAdapter dbAdapter = null;
		long returnIns = 0;
		try
		{
			String currChoice = Constants.EMPTY;
			String currExp = Constants.EMPTY;
			ArrayList<Choice> tempChoices = quizItemModel.getmChoices();
			for (int i = 0; i < tempChoices.size(); i++)
			{
				if (tempChoices.get(i).getAnswer().equals("true")) {
					currChoice = tempChoices.get(i).getOption();
				}
			}
			quizItemModel.getQuestion().replaceAll("'", "'");
			currChoice = currChoice.replaceAll("'", "'");
			String tempExp = quizItemModel.getExplaination().replaceAll("'", "'");
			
			dbAdapter = new DBAdapter(mContext);
			ContentValues values = new ContentValues();
			values.put("ques", quizItemModel.getQuestion());
			values.put("ans", currChoice);
			values.put("id", quizItemModel.getId());
			// New bookmarks start unmarked for deletion, so they survive deleteCheckbox until
			// flagged "Y".
			values.put("deleteb", "N");
			values.put("explanation", tempExp);
			returnIns = dbAdapter.open().insert("BOOKMARK", null,values);
		}
		catch (SQLiteConstraintException e)
		{
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		catch (SQLiteDatabaseLockedException e)
		{
			e.printStackTrace();
		}
		finally{
			if (dbAdapter != null) {
				dbAdapter.close();
			}
			// any other failure also ends here and yields 0
			return returnIns;
		}
	}

	/**
	 * Sets the deleteb flag on every row whose id matches and returns the number of rows changed,
	 * 0 when none matched or an exception was caught.
	 */
	public static long updateQuezBMarkInfo(Context mContext, String delet,String id)
	{
		DBAdapter dbAdapter = new DBAdapter(mContext);
		long res = 0;
		try
		{
			ContentValues updateValues = new ContentValues();
			updateValues.put("deleteb", delet);
			res = dbAdapter.open().update("BOOKMARK", updateValues,"id=?", new String[] { String.valueOf(id) });
		}
		catch (SQLiteDatabaseLockedException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			dbAdapter.close();
		}
		return res;
	}
	
	
	/**
	 * A null where clause makes the update touch all rows, clearing every pending deletion mark at
	 * once.
	 */
	public static void refreshQuizBookMark(Context mContext)
	{
		DBAdapter dbAdapter = new DBAdapter(mContext);
		ContentValues updateValues = new ContentValues();
		updateValues.put("deleteb", "N");
		try
		{
			dbAdapter.open().update("BOOKMARK",updateValues, null, null);
		}
		catch (SQLiteDatabaseLockedException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			dbAdapter.close();
		}
	}

	/**
	 * Returns 0 or 1, telling whether the id is already bookmarked. The query is DISTINCT over the
	 * id column alone, so even two rows with the same id collapse into one result row.
	 */
	public static int isAvailable(Activity mContext, String id)
	{
		Cursor cursor = null;
		DBAdapter dbAdapter = null;
		try
		{
			dbAdapter = new DBAdapter(mContext);
			cursor = dbAdapter.open().query(true, "BOOKMARK",new String[] { "id" }, "id=?", new String[] { String.valueOf(id) }, null, null, null, null);
			return cursor.getCount();
 		}
		catch (SQLiteDatabaseLockedException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			dbAdapter.close();
			if (cursor != null)
				cursor.close();
		}
		return 0;
	}

	/**
	 * Counts distinct _id values in BOOKMARK, or returns 0 when the query throws.
	 */
	public static int getCount(Context mContext) {
		DBAdapter dbAdapter = null;
		Cursor cursor = null;
		try {
			dbAdapter = new DBAdapter(mContext);
			cursor = dbAdapter.open().query(true,
					"BOOKMARK",
					new String[] { "_id" }, null, null, null,
					null, null, null);

			return cursor.getCount();
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			dbAdapter.close();
		}
		return 0;
	}

	/**
	 * Reads every bookmark row into a QuezBMark, keeping the order the query returns. If reading
	 * fails partway, the list returned holds only the rows built before the failure, possibly
	 * none.
	 */
	public static ArrayList<QuezBMark> getQuze(Context mContext)
	{
		DBAdapter dbAdapter = null;
		ArrayList<QuezBMark> dataList = new ArrayList<QuezBMark>();
		Cursor cursor = null;
		try
		{
			dbAdapter = new DBAdapter(mContext);
			cursor = dbAdapter.open().query("BOOKMARK", null, null, null, null, null, null);

			while (cursor.moveToNext())
			{
				QuezBMark quezBMark = new QuezBMark();
				quezBMark.setId(cursor.getString(cursor.getColumnIndex("id")));
				quezBMark.setAnswer(cursor.getString(cursor.getColumnIndex("ans")));
				quezBMark.setDelet(cursor.getString(cursor.getColumnIndex("deleteb")));
				quezBMark.setQuestion(cursor.getString(cursor.getColumnIndex("ques")));
				quezBMark.setExplantion(cursor.getString(cursor.getColumnIndex("explanation")));
				dataList.add(quezBMark);
			}

		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			dbAdapter.close();
		}
		return dataList;
	}

	/**
	 * Removes the rows with the given id and returns how many were deleted, so 0 means no such
	 * bookmark; -1 remains only when an exception stops the delete.
	 */
	public static long deleteRow(Context context, String id) {
		DBAdapter dbAdapter = null;
		long delResult = -1;
		try {
			dbAdapter = new DBAdapter(context);
			delResult = dbAdapter.open().delete(
					"BOOKMARK",
					"id= ?",
					new String[] { String.valueOf(id) });
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbAdapter.close();
		}
		return delResult;
	}
	/**
	 * Counts rows currently flagged "Y", the same rows deleteCheckbox would remove. The
	 * moveToFirst call does not affect getCount.
	 */
	public static int getCheckedCount(Context mContext) {
		DBAdapter dbAdapter = null;
		Cursor cursor = null;
		int count = 0;
		try {
			dbAdapter = new DBAdapter(mContext);
			cursor = dbAdapter.open().rawQuery("Select * from BOOKMARK where deleteb='Y'",null);
			if(cursor!=null) {

				cursor.moveToFirst();
				count = cursor.getCount();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			dbAdapter.close();
		}

		return count;
	}


	/**
	 * Counts all bookmark rows without DISTINCT, unlike getCount, which collapses equal _id
	 * values.
	 */
	public static int getQuizCount(Context mContext) {
		DBAdapter dbAdapter = null;
		Cursor cursor = null;
		int count = 0;
		try {
			dbAdapter = new DBAdapter(mContext);
			cursor = dbAdapter.open().rawQuery("Select * from BOOKMARK",null);
			if(cursor!=null) {

				cursor.moveToFirst();
				count = cursor.getCount();
			}

		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			dbAdapter.close();
		}

		return count;
	}

	/**
	 * Permanently removes every row whose deleteb flag is "Y", leaving rows flagged "N" in place.
	 */
	public static void deleteCheckbox(Context context) {
		DBAdapter dbAdapter = null;
		try {
			dbAdapter = new DBAdapter(context);
			dbAdapter.open().delete("BOOKMARK","deleteb='Y'", null);

		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbAdapter.close();
		}
	}

	/**
	 * Returns the paid column of the row whose _id matches. If several rows come back, the last
	 * one's value wins, and Constants.EMPTY is returned when none match or the query fails.
	 */
	public static String getPaidStatus(Context mContext,String id) {
		DBAdapter dbAdapter = null;
		String userName = Constants.EMPTY;
		Cursor cursor = null;
		try {
			dbAdapter = new DBAdapter(mContext);
			cursor = dbAdapter.open()
					.query(true, "BOOKMARK",
							new String[] { "_id",
									"paid" },
							"_id=?", new String[] { String.valueOf(id) },
							null, null, null, null);
			while (cursor.moveToNext()) {
				userName = cursor.getString(cursor
						.getColumnIndex("paid"));

			}

		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (dbAdapter != null)
				dbAdapter.close();
		}

		return userName;
	}
	
}
