/*
 * Stores quiz entries in the "my_quizzes" table and reads them back, keyed by a caller-given title
 * string and each row's paid flag. saveData writes one TestItem under a title.
 * getDownloadedQuizData returns that title's rows whose paid column is 'Y', and deleteRows removes
 * that title's rows whose paid column is not 'Y'. Each method opens its own DBAdapter and closes
 * it in finally, and failures come back as 0 or a shorter list rather than as exceptions.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;

import com.dto.TestItem;

import java.util.ArrayList;

public class MyQuizzesDBHandler {


    /**
     * Returns what the insert call returns, or 0 if any step throws. A null title, item title,
     * description, category or subcategory makes replaceAll throw NullPointerException, so nothing
     * is written and 0 comes back.
     */
    public static long saveData(Context mContext, TestItem model, String title) {
        DBAdapter dbAdapter = null;
        try {
            dbAdapter = new DBAdapter(mContext);
            ContentValues values = new ContentValues();

            values.put("title", title.replaceAll("'", "'"));
            values.put("id", model.getId());
            values.put("paid", model.getStatus());
            values.put("tTitle", model.getTitle().replaceAll("'", "'"));
            values.put("description", model.getDescription().replaceAll("'", "'"));
            values.put("imageUrl", model.getImageUrl());
            values.put("price", model.getPrice());
            values.put("category", model.getCategory().replaceAll("'", "'"));
            // Joins the title with the item id, so title "Math" and id "12" give "Math12"; one
            // item saved under two titles gets two different keys.
            values.put("taableListId", title.replaceAll("'", "'") + model.getId());
            values.put("subcategory", model.getSubcategory().replaceAll("'", "'"));
            values.put("sprice", model.getSprice());
            values.put("quesCount", model.getQuesCount());
            return dbAdapter.open().insert("my_quizzes", null, values);
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed and reported as 0
        } finally {
            // The adapter is null only when its constructor threw, so this check keeps the finally
            // block from raising a second exception.
            if (dbAdapter != null) {
                dbAdapter.close();
            }
        }
        return 0;

    }
    
    /**
     * The id argument is matched against the title column, so callers pass the same string they
     * gave saveData as title. Any exception ends the loop early, and the items read so far are
     * returned, possibly none.
     */
    public static ArrayList<TestItem> getDownloadedQuizData(Context mContext, String id) {

        ArrayList<TestItem> list = new ArrayList<TestItem>();
        Cursor mCursor = null;
        TestItem item;
        DBAdapter dbAdapter = null;
        try {
            dbAdapter = new DBAdapter(mContext);
            mCursor = dbAdapter.open().query("my_quizzes", null,
            "title=? and paid='Y'", new String[]{id.replaceAll("'", "'")}, null, null, null);

            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    item = new TestItem();
                    item.setTitle(mCursor.getString(mCursor.getColumnIndex("tTitle")));
                    item.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                    item.setQuesCount(mCursor.getString(mCursor.getColumnIndex("quesCount")));
                    item.setPrice(mCursor.getString(mCursor.getColumnIndex("price")));
                    item.setImageUrl(mCursor.getString(mCursor.getColumnIndex("imageUrl")));
                    // category and subcategory are read from their own columns
                    item.setCategory(mCursor.getString(mCursor.getColumnIndex("category")));
                    item.setSubcategory(mCursor.getString(mCursor.getColumnIndex("subcategory")));
                    item.setDescription(mCursor.getString(mCursor.getColumnIndex("description")));
                    item.setSprice(mCursor.getString(mCursor.getColumnIndex("sprice")));
                    item.setStatus(mCursor.getString(mCursor.getColumnIndex("paid")));
                    list.add(item);
                }

            }

        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            if (dbAdapter != null) {
                dbAdapter.close();
            }
        }
        return list;
    }

    /**
     * Returns the number of rows deleted, or 0 on error. In SQL, NOT paid='Y' is null when paid is
     * null, so rows with a null paid flag are kept along with the paid ones.
     */
    public static long deleteRows(Context mContext, String parentId) {
        DBAdapter dbAdapter = null;
        try {
            dbAdapter = new DBAdapter(mContext);
            return dbAdapter.open().delete("my_quizzes",
                    "title= ? AND NOT paid='Y'", new String[]{parentId.replaceAll("'", "'")});
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed and reported as 0
        } finally {
            if (dbAdapter != null) {
                dbAdapter.close();
            }
        }
        return 0;
    }

}
