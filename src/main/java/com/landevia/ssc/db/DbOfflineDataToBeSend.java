/*
 * Buffers quiz-result records in a local SQLite database named QUIZOffline so they can be read
 * back and sent later. A caller builds the object, calls open() to get the database, then uses
 * insertRowOffline, retriveAllOffline, retriveCountOffline or deleteRowOffline, and finally calls
 * close(). Every data method goes through the db field that open() sets, so calling one before
 * open() throws a NullPointerException. The inner helper creates the table from CREATE_TABLE when
 * the database is first made and drops and recreates it on a version change, which discards any
 * rows still stored.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrira.android.model.ItemModelOffline;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DbOfflineDataToBeSend {

    final String DATABASE_NAME = "QUIZOffline";
    final String DATABASE_TABLE = "result_data_offline";
    /**
     * Every column is declared not null, so an insert with any null argument breaks the constraint
     * and insertRowOffline returns false.
     */
    final String CREATE_TABLE = "create table result_data_offline(_id integer primary key autoincrement," +
            "app_version text not null ," +
            "category text not null ," +
            "sub_category text not null ," +
            "gps_location text not null ," +
            "imei_no text not null ," +
            "location text not null ," +
            "ips text not null ," +
            "mac_address text not null ," +
            "user_name text not null ," +
            "notification_category text not null ," +
            "os_version text not null ," +
            "session_id text not null ," +
            "quiz_type text not null ," +
            "set_id text not null ," +
            "src text not null ," +
            "qids text not null ," +
            "user_id text not null ," +
            "login_src text not null ," +
            "fb_thumbnail text not null ," +
            "language_id text not null" +
            ");";
    /**
     * Raising this number makes onUpgrade drop and recreate the table, so rows not yet sent are
     * lost.
     */
    final int DATABASE_VERSION = 1;
    private final Context context;
    private DatabaseHelper1 DBHelper;
    private SQLiteDatabase db;

    public DbOfflineDataToBeSend(Context ctx) {
        this.context = ctx;

        DBHelper = new DatabaseHelper1(context);
    }

    /**
     * Needs open() first. Because there is no IF EXISTS, this throws if the table is already gone,
     * and afterwards the insert and query methods fail because the table no longer exists.
     */
    public void drop() {
        db.execSQL("DROP TABLE result_data_offline");
    }

    /**
     * The writable open runs first so the helper can create or upgrade the database. The reference
     * kept in db is the one returned by getReadableDatabase.
     */
    public DbOfflineDataToBeSend open() throws SQLException {
        db = DBHelper.getWritableDatabase();
        db = DBHelper.getReadableDatabase();

        return this;
    }

    /**
     * Puts each argument into the column of the same name and reports success as a boolean instead
     * of the row id.
     */
    public boolean insertRowOffline(String app_version, String category,
            String sub_category, String gps_location, String imei_no,
            String location, String ips, String mac_address, String user_name,
            String notification_category, String os_version, String session_id,
            String quiz_type, String set_id, String src, String qids,
            String user_id, String login_src, String fb_thumbnail, String language_id) {


        ContentValues cv = new ContentValues();

        cv.put("app_version", app_version);
        cv.put("category", category);
        cv.put("sub_category", sub_category);
        cv.put("gps_location", gps_location);
        cv.put("imei_no", imei_no);
        cv.put("location", location);
        cv.put("ips", ips);
        cv.put("mac_address", mac_address);
        cv.put("user_name", user_name);
        cv.put("notification_category", notification_category);
        cv.put("os_version", os_version);
        cv.put("session_id", session_id);
        cv.put("quiz_type", quiz_type);
        cv.put("set_id", set_id);
        cv.put("src", src);
        cv.put("qids", qids);
        cv.put("user_id", user_id);
        cv.put("login_src", login_src);
        cv.put("fb_thumbnail", fb_thumbnail);
        cv.put("language_id", language_id);

        // SQLiteDatabase.insert returns -1 rather than throwing on failure, for example when a
        // null value hits a not null column, so false means the row was not stored.
        return db.insert(DATABASE_TABLE, null, cv) != -1;
    }

    /**
     * The query is distinct, ordered by random() and limited to "10". Each call therefore returns
     * at most ten rows in random order, and identical rows collapse into one. The order of the
     * projection fixes indexes 0 to 19, which the getString calls below depend on.
     */
    public List<ItemModelOffline> retriveAllOffline() {
        Cursor cur = db.query(true, DATABASE_TABLE, new String[]{
                        "app_version",
                        "category",
                        "sub_category",
                        "gps_location",
                        "imei_no",
                        "location",
                        "ips",
                        "mac_address",
                        "user_name",
                        "notification_category",
                        "os_version",
                        "session_id",
                        "quiz_type",
                        "set_id",
                        "src",
                        "qids",
                        "user_id",
                        "login_src",
                        "fb_thumbnail",
                        "language_id"},
                null, null, null, null, "random()", "10");
        // On an empty result getCount is 0, so the loop never reads the cursor even though
        // moveToFirst fails.
        cur.moveToFirst();
        List<ItemModelOffline> itemModelList = new ArrayList<>();
        for (int i = 0; i < cur.getCount(); i++) {
            ItemModelOffline itemModel = new ItemModelOffline();

            itemModel.setApp_version(cur.getString(0));
            itemModel.setCategory(cur.getString(1));
            itemModel.setSub_category(cur.getString(2));
            itemModel.setGps_location(cur.getString(3));
            itemModel.setImei_no(cur.getString(4));
            itemModel.setLocation(cur.getString(5));
            itemModel.setIps(cur.getString(6));
            itemModel.setMac_address(cur.getString(7));
            itemModel.setUser_name(cur.getString(8));
            itemModel.setNotification_category(cur.getString(9));
            itemModel.setOs_version(cur.getString(10));
            itemModel.setSession_id(cur.getString(11));
            itemModel.setQuiz_type(cur.getString(12));
            itemModel.setSet_id(cur.getString(13));
            itemModel.setSrc(cur.getString(14));
            itemModel.setQids(cur.getString(15));
            itemModel.setUser_id(cur.getString(16));
            itemModel.setUser_name(cur.getString(8));
            itemModel.setLogin_src(cur.getString(17));
            itemModel.setFb_thumbnail(cur.getString(18));
            itemModel.setLanguage_id(cur.getString(19));
            itemModelList.add(itemModel);
            cur.moveToNext();
        }
        if (cur != null) {
            cur.close();
        }

        return itemModelList;

    }

    /**
     * Closes the helper's connection, but db still holds the closed reference, so open() must be
     * called again before any other method.
     */
    public void close() {

        DBHelper.close();
    }

    /**
     * Deletes every row, including rows that retriveAllOffline never returned because of its limit
     * of ten. Any exception, such as db not being opened, is swallowed.
     */
    public void deleteRowOffline() {
        try {
            db.delete(DATABASE_TABLE, null, null);
        } catch (Exception ignored) {

        }
    }

    /**
     * The distinct projection is only category, so the result counts distinct category values, not
     * rows. For example, three rows with categories A, A and B give 2.
     */
    public int retriveCountOffline() {

        Cursor cur = db.query(true, DATABASE_TABLE, new String[]{"category",},
                null, null, null, null, null, null);
        cur.moveToFirst();
        int count = cur.getCount();
        cur.close();
        return count;
    }

    /**
     * Opens the QUIZOffline database file and keeps its schema at DATABASE_VERSION.
     */
    private class DatabaseHelper1 extends SQLiteOpenHelper {
        public DatabaseHelper1(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        /**
         * Drops the table and rebuilds it from CREATE_TABLE instead of migrating it, so stored
         * rows do not survive a version bump.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }
    }

}
