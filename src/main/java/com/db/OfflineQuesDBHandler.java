/*
 * Keeps downloaded quiz questions in the "OFFLINEQuiz" table, grouped by a test id, each with a
 * status flag. saveData turns a QuizItemModel into a row, packing its choices into a JSON string.
 * getAllData rebuilds models from up to 11 randomly ordered rows of one test by parsing that
 * string back. New rows start with status "N"; updateStatusInfo changes the flag and isStatus
 * tests whether it is 'Y'. The deleteRows overloads clear one test or the whole table, and every
 * method opens a fresh DBAdapter and closes it in finally.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dto.Choice;
import com.dto.QuizItemModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineQuesDBHandler {
    
    
	/**
	 * Returns the insert result, or 0 when any step throws, for example on a null choice list or a
	 * JSON error; nothing is logged in that case.
	 */
	public static long saveData(Context mContext, QuizItemModel model, String id) {

        DBAdapter dbAdapter = null;
        try {
            dbAdapter = new DBAdapter(mContext);
          
            ContentValues values = new ContentValues();
	    	ArrayList<JSONObject> json = new ArrayList<JSONObject>();
	    	ArrayList<Choice> choices = model.getmChoices();
            for (int i = 0; i < choices.size(); i++) {
                JSONObject choice = new JSONObject();
                choice.put("ans", choices.get(i).getAnswer());
                choice.put("option", choices.get(i).getOption());
                json.add(choice);
            }
            // The stored text has the shape {"choice":[{"ans":...,"option":...}]}, one object per
            // choice in list order, which getAllData parses back with the same keys.
            JSONObject complite = new JSONObject();
            JSONArray array = new JSONArray(json);
            complite.put("choice", array);
            String ans = complite.toString();
            values.put("testID", id);
            values.put("id", model.getId());
            // Every new question starts as "N"; only updateStatusInfo changes the flag.
            values.put("status", "N");
            // Joins test id and question id, so test "7" and question "42" give "742".
            values.put("taableListId", id + model.getId());
            values.put("ques", model.getQuestion());
            values.put("explanation", model.getExplaination());
            values.put("ans", ans);

            return dbAdapter.open().insert("OFFLINEQuiz", null, values);

        } catch (NullPointerException e) {
            // failures are reported as 0
        } catch (SQLiteConstraintException e) {
            // failures are reported as 0
        } catch (SQLiteDatabaseLockedException e) {
            // failures are reported as 0
        } catch (Exception e) {
            // failures are reported as 0
        } catch (Throwable e) {
            // failures are reported as 0
        } finally {
            dbAdapter.close();
        }
        return 0;
    }
    
    public static ArrayList<QuizItemModel> getAllData(Context mContext, String id) {
        ArrayList<QuizItemModel> list = new ArrayList<QuizItemModel>();
        Cursor mCursor = null;
        QuizItemModel item;
        DBAdapter dbAdapter = null;
        try {
            dbAdapter = new DBAdapter(mContext);
            // Ordering by SQLite's random() with a limit of 11 means each call can return a
            // different subset and order; a test with 11 or fewer questions returns all of them.
            mCursor = dbAdapter.open().query("OFFLINEQuiz", null, "testID=?", new String[]{id}, null,
                    null,"random()", "11");
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    item = new QuizItemModel();
                    item.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                    item.setTestId(mCursor.getString(mCursor.getColumnIndex("testID")));
                    item.setQuestion(mCursor.getString(mCursor.getColumnIndex("ques")));
                    item.setStatus(mCursor.getString(mCursor.getColumnIndex("status")));
                    item.setExplaination(mCursor.getString(mCursor.getColumnIndex("explanation")));

                    // A row whose ans text is not valid JSON or lacks the choice key throws here
                    // and ends the loop, so the list holds only the rows read before it.
                    JSONObject complite = new JSONObject(mCursor.getString(mCursor.getColumnIndex("ans")));
                    JSONArray array = complite.getJSONArray("choice");
                    ArrayList<Choice> choices = new ArrayList<Choice>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject choice = array.getJSONObject(i);
                        Choice c = new Choice();
                        c.setAnswer(choice.getString("ans"));
                        c.setOption(choice.getString("option"));
                        choices.add(c);
                    }
                    item.setmChoices(choices);
                    list.add(item);
                }
            }

        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbAdapter.close();
        }
        return list;
    }

    public static long deleteRows(Context mContext, String parentId) {
        DBAdapter dbAdapter = null;
        try {
            dbAdapter = new DBAdapter(mContext);
            // Removes every question stored for one test and returns how many rows were deleted,
            // or 0 on error.
            return dbAdapter.open().delete("OFFLINEQuiz", "testID= ?", new String[]{parentId});
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed and reported as 0
        } finally {
            dbAdapter.close();
        }
        return 0;
    }


    /**
     * A null where clause deletes every row in the table, across all tests.
     */
    public static long deleteRows(Context mContext) {
        DBAdapter dbAdapter = null;
        try {
            dbAdapter = new DBAdapter(mContext);
            return dbAdapter.open().delete("OFFLINEQuiz", null, null);
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed and reported as 0
        } finally {
            dbAdapter.close();
        }
        return 0;
    }
    
    /**
     * Matches on question id only, so a question id stored under two tests has its status changed
     * in both. Returns the count of rows updated, or 0 on error.
     */
    public static long updateStatusInfo(Context mContext, String status, String qId) {

        DBAdapter dbAdapter = null;
        try {
            dbAdapter = new DBAdapter(mContext);
            ContentValues values = new ContentValues();
            values.put("status", status);
            return dbAdapter.open().update("OFFLINEQuiz", values, "id=?", new String[]{qId});
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed and reported as 0
        } finally {
            dbAdapter.close();
        }
        return 0;
    }
    
    /**
     * The query is distinct over the status column, and only rows with status 'Y' pass the filter,
     * so the cursor has at most one row. The result is therefore 1 if any row with this id is 'Y'
     * and 0 otherwise, including on error.
     */
    public static int isStatus(Context mContext, String id) {
        int flag = 0;
        Cursor mCursor = null;
        DBAdapter dbAdapter = null;
        try {
            
            dbAdapter = new DBAdapter(mContext);
            mCursor =
            		dbAdapter.open().query(true, "OFFLINEQuiz", new String[] { "status" }, 
            				"id=? AND status='Y'", new String[]{id}, null, null, null, null);
            flag = mCursor.getCount();
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed and reported as 0
        } finally {
            if (mCursor != null)
                mCursor.close();
            dbAdapter.close();
        }
        return flag;
    }
}
