/*
 * Stores and reads ebook records in the "ebook" table of the database that DBAdapter opens. Each
 * static method opens its own adapter and database, runs one insert, full read, delete-all or
 * table-existence check, and closes both in finally, so calls share no state and need no ordering.
 * Caught failures are printed or logged and turned into a default result: -1, the rows read so
 * far, nothing, or false.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.util.Log;

import com.landevia.zalrira.android.activity.data.model.Ebook;

import java.util.ArrayList;

public class EBookDBHelper {

    /**
     * save ebook data
     *
     * @param context
     * @param data
     * @return long
     */
    public static long saveData(Context context, Ebook data) {
        // -1 is also what SQLiteDatabase.insert returns on failure, so callers see one failure
        // value whether the insert fails or an exception is caught.
        long result = -1;
        DBAdapter dbAdapter = null;
        SQLiteDatabase database = null;

        try {
            dbAdapter = new DBAdapter(context);
            database = dbAdapter.open();

            // These column names must match the ones read back in getAllData; the description is
            // stored under short_desc.
            ContentValues values = new ContentValues();
            values.put("book_id", data.getId());
            values.put("name", data.getName());
            values.put("short_desc", data.getDescription());
            values.put("price", data.getPrice());
            values.put("spl_price", data.getSpl_price());
            values.put("link", data.getLink());
            values.put("image", data.getImage());

            result = database.insert("ebook", null, values);

        } catch (SQLiteDatabaseLockedException sqld) {
            sqld.printStackTrace();
        } catch (SQLiteConstraintException sqlc) {
            sqlc.printStackTrace();
        } catch (NullPointerException n) {
            n.printStackTrace();
        } finally {
            database.close();
            dbAdapter.close();
        }
        return result;
    }

    /**
     * get ebook data
     *
     * @param context
     * @return list
     */
    public static ArrayList<Ebook> getAllData(Context context) {
        ArrayList<Ebook> list = new ArrayList<>();
        DBAdapter dbAdapter = null;
        SQLiteDatabase database = null;
        Cursor cursor = null;

        try {
            dbAdapter = new DBAdapter(context);
            database = dbAdapter.open();
            // All-null arguments select every column of every row.
            cursor = database.query("ebook", null, null, null, null, null, null, null);

            // The cursor starts before the first row, so an empty table ends the loop at once and
            // an empty list is returned.
            while (cursor.moveToNext()) {
                Ebook data = new Ebook();
                // Every field is read as a string, so numeric column values come back in their
                // text form.
                data.setId(cursor.getString(cursor.getColumnIndex("book_id")));
                data.setName(cursor.getString(cursor.getColumnIndex("name")));
                data.setDescription(cursor.getString(cursor.getColumnIndex("short_desc")));
                data.setPrice(cursor.getString(cursor.getColumnIndex("price")));
                data.setSpl_price(cursor.getString(cursor.getColumnIndex("spl_price")));
                data.setLink(cursor.getString(cursor.getColumnIndex("link")));
                data.setImage(cursor.getString(cursor.getColumnIndex("image")));


                list.add(data);
            }

        } catch (SQLiteDatabaseLockedException sqld) {
            sqld.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
            dbAdapter.close();
        }
        return list;
    }

    /**
     * delete ebook data
     *
     * @param context
     */
    public static void deleteRecords(Context context) {
        DBAdapter dbAdapter = null;
        SQLiteDatabase database = null;

        try {
            dbAdapter = new DBAdapter(context);
            database = dbAdapter.open();
            // A null where clause deletes every row but keeps the table.
            database.delete("ebook", null, null);

        } catch (SQLiteDatabaseLockedException sqld) {
            sqld.printStackTrace();
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception e) {
            Log.d("Exception:", e.getMessage() + "");
        } finally {
            database.close();
            dbAdapter.close();
        }
    }

    public static boolean Isexists(Context context) {
        DBAdapter dbAdapter = null;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            dbAdapter = new DBAdapter(context);
            database = dbAdapter.open();
            // Querying SQLite's schema table tells whether the ebook table exists, not whether it
            // holds rows.
            cursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'ebook'", null);

            if (cursor != null) {
                // DISTINCT yields at most one row, so any count above zero means the table was
                // found.
                if (cursor.getCount() > 0) {
                    // Closed here before returning because the finally block closes only the
                    // database and adapter.
                    cursor.close();
                    return true;
                }
                cursor.close();
            }

        } catch (SQLiteDatabaseLockedException sqld) {
            sqld.printStackTrace();
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception e) {
            Log.d("Exception:", e.getMessage() + "");
        } finally {
            database.close();
            dbAdapter.close();
        }
        // Reached when no matching table is found or an exception is caught.
        return false;
    }

}
