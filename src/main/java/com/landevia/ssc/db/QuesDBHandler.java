/*
 * Caches quiz questions in the qList table, grouped by a test id stored in testID. saveData
 * flattens each question's choices into a JSON string in the ans column, and getAllData parses
 * that string back into Choice objects, so both sides must agree on the JSON layout. New rows
 * start with status "N". updateStatusInfo sets the status for one question id, and isStatus checks
 * whether it is 'Y'. All methods use the shared DatabaseQuiz.DBHelper writable database and absorb
 * errors.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dto.Choice;
import com.zalrira.android.model.QuizItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuesDBHandler {

    /**
     * Every exception, including the checked JSONException from put, is dropped silently, so a
     * return of -1 is the only sign of failure. Otherwise it returns the new row id.
     */
    public static long saveData(Context context
            , QuizItem model, String tableId) {
        long id = -1;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            final ContentValues contentValues = new ContentValues();
            ArrayList<JSONObject> Choices = new ArrayList<>();
            ArrayList<Choice> mChoice = model.getmChoices();
            String choiceStr;
            // Each choice becomes an object with keys "ans" and "option", which getAllData reads
            // back by the same names.
            for (int num = 0; num < mChoice.size(); num++) {
                JSONObject job = new JSONObject();
                job.put("ans", mChoice.get(num).getAnswer());
                job.put("option", mChoice.get(num).getOption());
                Choices.add(job);
            }
            // the choices are stored as a JSON string in the ans column
            JSONObject json = new JSONObject();
            // The key "choise" must match the getJSONArray("choise") call in getAllData. Two
            // choices give {"choise":[{"ans":…,"option":…},{"ans":…,"option":…}]}.
            json.put("choise", new JSONArray(Choices));
            choiceStr = json.toString();
            contentValues.put("testID", tableId);
            contentValues.put("_id", model.getId());
            contentValues.put("status", "N");
            // The test id and question id are joined with no separator, for example tableId "5"
            // and id "12" give "512".
            contentValues.put("taableListId", tableId + model.getId());
            contentValues.put("ques", model.getQuestionText());
            contentValues.put("explanation", model.getmExplanation());
            contentValues.put("ans", choiceStr);
            id = sqdb.insert("qList", null,
                    contentValues);
        } catch (NullPointerException e) {
        } catch (SQLiteConstraintException e) {
        } catch (SQLiteException e) {
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Returns the questions of one test. If a row's ans column is not valid JSON, or lacks
     * "choise", "ans" or "option", the exception ends the loop and the list holds only the rows
     * read before it.
     */
    public static List<QuizItem> getAllData(
            Context mContext, String taskId) {
        ArrayList<QuizItem> mTestItems = new ArrayList<>();
        Cursor cursor = null;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            cursor = sqdb.query("qList", null,
                    "testID=?", new String[]{String.valueOf(taskId)},
                    null, null, null);
            while (cursor.moveToNext()) {
                QuizItem model = new QuizItem();
                model.setId(cursor.getString(cursor
                        .getColumnIndex("_id")));
                model.setTestId(cursor.getString(cursor
                        .getColumnIndex("testID")));
                model.setQuestionText(cursor.getString(cursor
                        .getColumnIndex("ques")));
                model.setStatus(cursor.getString(cursor
                        .getColumnIndex("status")));
                model.setmExplanation(cursor.getString(cursor
                        .getColumnIndex("explanation")));
                JSONObject obj = new JSONObject(cursor.getString(cursor
                        .getColumnIndex("ans")));
                JSONArray jsonArray = obj.getJSONArray("choise");
                ArrayList<Choice> Choices = new ArrayList<>();
                for (int num = 0; num < jsonArray.length(); num++) {
                    JSONObject ob = jsonArray.getJSONObject(num);
                    Choice Choice = new Choice();
                    Choice.setAnswer(ob.getString("ans"));
                    Choice.setOption(ob.getString("option"));
                    Choices.add(Choice);
                }
                model.setmChoices(Choices);
                mTestItems.add(model);
            }
        } catch (SQLiteConstraintException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mTestItems;
    }

    /**
     * Removes every question belonging to one test id and returns the count deleted, or -1 on
     * error.
     */
    public static long deleteRows(Context context, String id) {
        long i = -1;
        try {
            final SQLiteDatabase db = DatabaseQuiz.DBHelper.getWritableDatabase();
            i = db.delete("qList", "testID=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Clears the whole qList table across all tests.
     */
    public static long deleteRows(Context context) {
        long i = -1;
        try {
            final SQLiteDatabase db = DatabaseQuiz.DBHelper.getWritableDatabase();
            i = db.delete("qList", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Matches on _id only, so rows with the same question id in different tests all get the new
     * status. Returns the number of rows changed, or 0 on error.
     */
    public static long updateStatusInfo(Context context, String code, String id) {
        long i = 0;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            final ContentValues contentValues = new ContentValues();
            contentValues.put("status", code);
            i = sqdb.update("qList", contentValues,
                    "_id=?", new String[]{String.valueOf(id)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return i;
    }

    /**
     * The argument is matched against _id. Because the query is distinct over status and only 'Y'
     * rows pass the filter, the result is 1 when any matching row has status 'Y' and 0 otherwise.
     */
    public static int isStatus(Context context, String ques) {
        int count = 0;
        Cursor cur = null;
        try {
            final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
            cur = sqdb.query(true, "qList", new String[]{"status"},
                    "_id=? AND status='Y'", new String[]{String.valueOf(ques)}, null,
                    null, null, null);
            count = cur.getCount();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }
        return count;
    }
}
