/*
 * Static operations on the same BOOKMARK table, but here a bookmark is identified by the
 * question's _id and also stores the correct option and the explanation. saveData takes a QuizItem
 * and keeps only the option text of its correct choice. The remaining methods flag, check, count,
 * list and delete by _id, with deleteCheckbox sweeping rows flagged 'Y'. In each method the outer
 * catch rethrows whatever reaches it, so only the inner handlers decide which errors are printed
 * and absorbed.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.dto.Choice;
import com.dto.QuezBMark;
import com.zalrira.android.model.QuizItem;

import java.util.ArrayList;

public class SavedQDBHelper {

    /**
     * Picks as the answer the option of the last choice whose answer is the string "true". For
     * example, choices (A, "false") and (B, "true") give "B", and with no "true" choice the answer
     * is the empty string.
     */
    public static long saveData(Context context
            , QuizItem quizItem) {
        long id = -1;
        try {
            try {
                String ansW = "";
                ArrayList<Choice> mChoise = quizItem.getmChoices();
                for (int num = 0; num < mChoise.size(); num++) {
                    // A choice with a null answer, or a null question or explanation later, raises
                    // a NullPointerException. It is caught, and the method returns -1.
                    if (mChoise.get(num).getAnswer().equals("true")) {
                        ansW = mChoise.get(num).getOption();
                    }
                }
                String ques = quizItem.getQuestionText().replaceAll(
                        "'", "'");
                ansW = ansW.replaceAll("'", "'");
                String expl = quizItem.getmExplanation().replaceAll(
                        "'", "'");
                final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("ques", ques);
                contentValues.put("ans", ansW);
                contentValues.put("_id", quizItem.getId());
                contentValues.put("deleteb", "N");
                contentValues.put("explanation", expl);
                // Returns the new row id, or -1 when SQLite rejects the row, since insert reports
                // failure by its return value.
                id = sqdb.insert("BOOKMARK", null, contentValues);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (SQLiteConstraintException ex) {
                ex.printStackTrace();
            }
            return id;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Sets the deleteb flag for the bookmark with this _id and returns the number of rows changed,
     * or 0 on error.
     */
    public static long updateQuezBMarkInfo(Context context
            , String strDelet, String id) {
        long i = 0;
        try {
            try {
                final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("deleteb", strDelet);
                i = sqdb.update("BOOKMARK", contentValues,
                        "_id=?", new String[]{String.valueOf(id)});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return i;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * The distinct projection over _id filtered to one id gives 1 if the question is bookmarked
     * and 0 if not.
     */
    public static int isAvailable(Context context, String id) {
        int count = 0;
        try {
            try {
                final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
                final Cursor cur = sqdb.query(true, "BOOKMARK",
                        new String[]{"_id"},
                        "_id=?", new String[]{String.valueOf(id)}, null, null, null, null);
                count = cur.getCount();
                cur.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return count;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Counts distinct col_id values, or returns -1 when the query throws.
     */
    public static int getCount(Context context) {
        int count = -1;
        try {
            try {
                final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
                final Cursor cur = sqdb.query(true, "BOOKMARK",
                        new String[]{"col_id"},
                        null, null, null, null, null, null);
                count = cur.getCount();
                cur.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return count;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Unlike the text-keyed helper, each item also carries _id and explanation. If a read fails
     * partway, the items gathered so far are returned.
     */
    public static ArrayList<QuezBMark> getQuze(Context mContext) {
        ArrayList<QuezBMark> items = new ArrayList<>();
        try {
            try {
                Cursor cursor = null;
                final SQLiteDatabase sqdb = DatabaseQuiz.DBHelper.getWritableDatabase();
                cursor = sqdb.query("BOOKMARK", null, null, null,
                        null, null, null);
                while (cursor.moveToNext()) {
                    QuezBMark mQuizItem = new QuezBMark();
                    mQuizItem.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    mQuizItem.setAnswer(cursor.getString(cursor.getColumnIndex("ans")));
                    mQuizItem.setDelet(cursor.getString(cursor.getColumnIndex("deleteb")));
                    mQuizItem.setQuestion(cursor.getString(cursor.getColumnIndex("ques")));
                    mQuizItem.setExplantion(cursor.getString(cursor.getColumnIndex("explanation")));
                    items.add(mQuizItem);
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return items;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Deletes the bookmark with this _id and returns the count removed, or -1 on error.
     */
    public static long deleteRow(Context context, String id) {
        long status = -1;
        try {
            try {
                final SQLiteDatabase db = DatabaseQuiz.DBHelper.getWritableDatabase();
                status = db.delete("BOOKMARK", "_id=?", new String[]{String.valueOf(id)});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return status;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Removes every bookmark whose flag is 'Y', no matter which helper set it, because both
     * helpers share BOOKMARK.
     */
    public static void deleteCheckbox(Context context) {
        try {
            try {
                final SQLiteDatabase db = DatabaseQuiz.DBHelper.getWritableDatabase();
                db.delete("BOOKMARK", "deleteb='Y'",
                        null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Throwable throwable) {
            throw throwable;

        }
    }
}
