/*
 * Wraps one SQLite database for a quiz app. A nested SQLiteOpenHelper creates the schema. Instance
 * methods read and write a single user profile row, a list of percentage results whose average is
 * written back into that profile, a time marker, and a four-level topic hierarchy kept in the
 * gksection table. The constructor only builds the helper, so open() must run before any other
 * instance method, because they all use the db field it sets; close() releases the helper. The
 * hierarchy readers chain queries: each level's distinct values drive a filtered query on the
 * level below.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrira.android.model.ItemModel_GKSection;
import com.landevia.constants.ReadUrls;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Every instance shares the static DBHelper field, so constructing a second instance replaces the
 * helper that close() on the first instance will release.
 */
public class DatabaseQuiz {

	/**
	 * Stays null until open() runs, and every query and update method dereferences it.
	 */
	private SQLiteDatabase db;
	private final Context context;

	public static final String ID = "_id";
	/**
	 * Profile table built by CREATE_TABLE. Updates on it pass no where clause, so each one changes
	 * every row the table holds.
	 */
	public static final String DATABASE_TABLE = "userinformation";
	public static final String NAME = "name";
	public static final String USERID = "userid";
	public static final String LASTLOGIN = "lastlogin";
	public static final String AVERAGE = "average";
	public static final String LASTSCORE = "lastscore";
	public static final String HIGHESTSCORE = "highestscore";
	public static final String NICKNAME = "nickname";

	/**
	 * Holds one row per stored result, and updateAverage sums and counts these rows.
	 */
	public static final String DATABASE_TABLE2 = "user_average";
	public static final String ResultINpercentage = "result";

	public static final String _ID = "_id";
	
	public static final String TABLE_TYPE = "testType";
	public static final String TABLE_SUBTYPE = "subType";
	public static final String TABLE_TEST = "testList";
	public static final String TABLE_QLIST = "qList";
	public static String TABLE_MYSAVED = "saved";
	public static final String TABLE_QBOOKMARK = "BOOKMARK";
	public static final String TABLE_BASEURL = "baseUrl";
	public static final String TABLE_USER = "user";
	
	
	public static final String col_id = "col_id";
	public static final String DESCRIPTION = "description";
	public static final String TTITLE = "tTitle";
	public static final String PRICE = "price";
	public static final String PAID = "paid";
	public static final String SUBCATEGORY = "subcategory";
	public static final String CATEGORY = "category";
	public static final String QCOUNT = "quesCount";
	public static final String IMGURL = "imageUrl";
	public static final String TITLE = "title";
	public static final String TABLELISTID = "taableListId";
	public static final String SPRICE = "sprice";
	public static final String TYPETITLE = "TYPETITLE";
	public static final String TESTID = "testID";
	public static final String STATUS = "status";
	public static final String QUES = "ques";
	public static final String EXPLANATION = "explanation";
	public static final String ANS = "ans";
	public static final String DELET = "deleteb";
	public static final String URL = "url";
	public static final String ERROR = "error";
	public static final String ERRORMSG = "errorMsg";
	public static final String MOBILE = "mobile";
	public static final String EMAIL = "email";
	public static final String SUCESSMSG = "successMsg";
	public static final String DISPLAYNAME = "displayName";

	public static final String LEVEL1 = "level1";
	public static final String LEVEL2 = "level2";
	public static final String LEVEL3 = "level3";
	public static final String LEVEL4 = "level4";
	
	/**
	 * Each table here keys its rows by the autoincrement col_id, while _id is a separate varchar
	 * column, so _id values are stored as text and are not the row key.
	 */
	public static String create_tbl_Type = "CREATE TABLE IF NOT EXISTS " + TABLE_TYPE
			+ "("
			+ col_id
			+ " integer primary key autoincrement, "
			+ DESCRIPTION
			+ " varchar  "
			+ ", "
			+ QCOUNT
			+ " varchar , "
			+ TITLE
			+ " varchar  "
			+ ", "
			+ TYPETITLE
			+ " varchar  not null    "
			+ ", "
			+ _ID
			+ " varchar  not null   "
			+ ");";
	
	
/**
 * TABLELISTID is unique, so inserting a second row with the same value fails with a constraint
 * error.
 */
public static String create_tbl_subType = "CREATE TABLE IF NOT EXISTS " + TABLE_SUBTYPE
			+ "("
			+ col_id
			+ " integer primary key autoincrement, "
			+ _ID
			+ " varchar  not null "
			+ ", "
			+ TITLE
			+ " varchar  not null"
			+ ", "
			+ TABLELISTID
			+ " varchar  not null  unique"
			+ ", "
			+ TYPETITLE
			+ " varchar  not null "
			+ ") ";
	
	/**
	 * Uses the same unique TABLELISTID rule as the subType table; most of the other columns may be
	 * null.
	 */
	public static String create_tbl_Test = "CREATE TABLE IF NOT EXISTS " + TABLE_TEST + //testList
			"(" 
			+
			col_id
			+ " integer primary key autoincrement, "
			+ DESCRIPTION
			+ " varchar   "
			+ ", "
			+ TTITLE
			+ " varchar   "
			+ ", "
			+ PRICE
			+ " varchar  "
			+ ", "
			+ PAID
			+ " varchar  "
			+", "
			+ SUBCATEGORY
			+ " varchar  "
			+", "
			+ CATEGORY
			+ " varchar  "
			+", "
			+ QCOUNT
			+ " varchar , "
			+ IMGURL 
			+ " varchar  "
			+", "
			+ TITLE
			+ " varchar  "
			+", "
			+ TABLELISTID
			+ " varchar  not null  unique"
			+", "
			+ _ID
			+ " varchar  "
			+", "
			+ SPRICE
			+ " varchar  "
			+ ");";
	
	/**
	 * Every column is not null, so an insert that leaves out any of them fails.
	 */
	public static String create_tbl_question = "CREATE TABLE IF NOT EXISTS " + TABLE_QLIST
			+ "("
			+ col_id
			+ " integer primary key autoincrement, "
			+ TESTID
			+ " varchar  not null "
			+ ", "
			+ _ID
			+ " varchar  not null  "
			+ ", "
			+ STATUS
			+ " varchar  not null "
			+ ", "
			+ TABLELISTID
			+ " varchar  not null  unique"
			+ ", "
			+ QUES
			+ " varchar  not null "
			+ ", "
			+ EXPLANATION
			+ " varchar  not null "
			+ ", "
			+ ANS
			+ " varchar  not null "
			+") ";

/**
 * TESTID is unique, so the table keeps at most one row per test.
 */
public static String create_tbl_MySaved = "CREATE TABLE IF NOT EXISTS " + TABLE_MYSAVED +
"(" 
+
col_id
+ " integer primary key autoincrement, "
+ PAID
+ " varchar  "
+ ", "
+ SUBCATEGORY
+ " varchar  "
+ ", "
+ CATEGORY
+ " varchar  "
+ ", "
+ QCOUNT
+ " varchar , "
+ IMGURL 
+ " varchar  "
+ ", "
+ TESTID
+ " varchar not null  unique "
+ ", "
+ TITLE
+ " varchar  "+
 ", "
+ _ID
+ " varchar   "+
");";

/**
 * _id is unique, so each question can appear only once in this table.
 */
public static String create_tbl_boomark = "CREATE TABLE IF NOT EXISTS " + TABLE_QBOOKMARK + 	
"(" 
+
col_id
+ " integer primary key autoincrement, "
+ _ID
+ " varchar  not null " +
" unique "
+ ", "
+ DELET
+ " varchar  not null "
+ ", "
+ EXPLANATION
+ " varchar  not null "
+ ", "
+ QUES
+ " varchar  not null "
+ ", "
+ ANS
+ " varchar  not null "
+") ";

/**
 * EMAIL is unique and DISPLAYNAME is required, while the other columns may be empty.
 */
public static String create_tbl_user = "CREATE TABLE IF NOT EXISTS " + TABLE_USER + 
"(" +
col_id
+ " integer primary key autoincrement, "
+ ERRORMSG
+ " varchar    "
+ ", "
+ USERID
+ " varchar    "
+", "
+ ERROR
+ " varchar  "
+ ", "
+MOBILE
+" varchar  "
+", "
+EMAIL
+ " varchar unique"
+", "
+SUCESSMSG
+ " varchar  "
+", "
+DISPLAYNAME
+" varchar not null  "
+");";

	public static final String DATABASE_NAME = "QUIZ_CA";

	public static final String QUESTION = "question";
	public static final String RIGHT_ANSWER = "right_answer";
	public static final String YOUR_ANSWER = "your_answer";

	/**
	 * Static and reassigned by every constructor call; open() and close() go through whichever
	 * helper was built last.
	 */
	public static DatabaseHelper1 DBHelper;

	/**
	 * On an existing install, raising this number makes the helper call onUpgrade the next time
	 * the database is opened.
	 */
	public static final int DATABASE_VERSION = 2;

	/**
	 * All columns are not null, so insertGeneralInfo needs every argument to be non-null or the
	 * insert returns -1.
	 */
	public static final String CREATE_TABLE = "create table userinformation (_id integer primary key autoincrement,name text not null ,userid text not null ,nickname text not null ,average text not null ,lastlogin text not null ,highestscore text not null ,lastscore text not null);";

	public static final String CREATE_TABLE2 = "create table user_average(_id integer primary key autoincrement,result number not null);";

	/**
	 * Has no key column. checkFor24Hrs reads a single date from it, and getCount counts distinct
	 * timevalue entries.
	 */
	public static final String CREATE_TABLE3 = "create table timecheck(timevalue number not null,date datetime not null);";

	public DatabaseQuiz(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper1(context);
	}

	/**
	 * The first two statements have no IF EXISTS, so execSQL throws if either table is already
	 * gone, and the statements after it then do not run.
	 */
	public void drop() {
		db.execSQL("DROP TABLE userinformation");
		db.execSQL("DROP TABLE user_average");
		db.execSQL("DROP TABLE IF EXISTS timecheck");

	}

	public static class DatabaseHelper1 extends SQLiteOpenHelper {
		public DatabaseHelper1(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet. No table references another, so
			// the order of these statements has no effect.
			db.execSQL(CREATE_TABLE);
			db.execSQL(CREATE_TABLE2);
			db.execSQL(CREATE_TABLE3);
			db.execSQL(create_tbl_subType);
			db.execSQL(create_tbl_Test);
			db.execSQL(create_tbl_question);
			db.execSQL(create_tbl_MySaved);
			db.execSQL(create_tbl_Type); 
			db.execSQL(create_tbl_boomark);
			db.execSQL(create_tbl_user);
		
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only the three tables whose CREATE statements lack IF NOT EXISTS are dropped first.
			// The other statements skip tables that already exist, so re-running onCreate keeps
			// their rows.
			if (newVersion > oldVersion) {

				db.execSQL("DROP TABLE IF EXISTS userinformation");
				db.execSQL("DROP TABLE IF EXISTS user_average");
				db.execSQL("DROP TABLE IF EXISTS timecheck");
				onCreate(db);
			}
		}
	}

	// ---opens the database---
	public DatabaseQuiz open() throws SQLException {
		// The first call creates the database file or upgrades it through the helper, then stores
		// the handle for every other method.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		DBHelper.close();
	}

	public boolean insertRow(String question, String right_answer,
			String your_answer) {
		ContentValues cv = new ContentValues();
		cv.put(QUESTION, question);
		cv.put(RIGHT_ANSWER, right_answer);
		cv.put(YOUR_ANSWER, your_answer);

		// SQLiteDatabase.insert returns -1 when the row cannot be written, for example on a
		// constraint violation, so the result is false in that case.
		return db.insert(DATABASE_TABLE, null, cv) != -1;
	}

	public boolean insertAverage(int result) {
		ContentValues cv = new ContentValues();
		cv.put(ResultINpercentage, result);

		// The profile average is recomputed only after the new result row is stored. A failed
		// insert returns false and leaves the average unchanged.
		if (db.insert(DATABASE_TABLE2, null, cv) != -1)
			updateAverage();
		else
			return false;
		return true;
	}

	/**
	 * Reads the sum and the count in two queries, then writes sum / count as text into every
	 * profile row. The division is between ints, so it truncates: results 70, 85 and 90 give 245 /
	 * 3 = 81. When called from insertAverage, count is at least 1 because the insert has just
	 * succeeded.
	 */
	void updateAverage() {
		int sum = 0, count = 0;
		Cursor cursor = db.rawQuery("SELECT SUM(result) FROM user_average",
				null);
		if (cursor.moveToFirst()) {
			sum = cursor.getInt(0);
		}
		cursor.close();

		Cursor cursor2 = db.rawQuery("SELECT COUNT(*) FROM user_average", null);
		if (cursor2.moveToFirst()) {
			count = cursor2.getInt(0);
		}
		cursor2.close();
		ContentValues args = new ContentValues();
		args.put(AVERAGE, "" + sum / count);

		db.update(DATABASE_TABLE, args, null, null);
	}
	

	public void updateNickName(String nickname) {
		ContentValues args = new ContentValues();
		args.put(NICKNAME, nickname);
		db.update(DATABASE_TABLE, args, null, null);
	}

	/**
	 * The query is distinct and has no filter. The caller owns the returned cursor and must close
	 * it.
	 */
	public Cursor retriveUserData() {
		Cursor cur = db.query(true, DATABASE_TABLE, new String[] { NAME, USERID,
				AVERAGE, LASTLOGIN, HIGHESTSCORE, LASTSCORE, NICKNAME }, null,
				null, null, null, null, null);
		return cur;
	}

	public String retriveUserId() {// only to retrive userid
		Cursor cur = db.query(true, DATABASE_TABLE, new String[] { USERID },
				null, null, null, null, null, null);
		try {
			// The finally block closes the cursor even when getString throws.
			cur.moveToFirst();
			return cur.getString(0);
		} finally {
			cur.close();
		}
	}

	public String retriveUserName() {// only to retrive user name
		Cursor cur = db.query(true, DATABASE_TABLE, new String[] { NAME }, null,
				null, null, null, null, null);
		// The value is read before the cursor is closed. An empty table gives an empty string
		// rather than an exception.
		boolean found = cur.moveToFirst();
		String value = found ? cur.getString(0) : "";
		cur.close();
		if (found)
		{
			return value;
		
		}
		return "";
	}

	public String retriveUserNickName() {// only to retrive nickname
		Cursor cur = db.query(true, DATABASE_TABLE, new String[] { NICKNAME },
				null, null, null, null, null, null);
		// Follows the same pattern as retriveUserName: an empty string when there is no row,
		// otherwise the first nickname.
		boolean found = cur.moveToFirst();
		String value = found ? cur.getString(0) : "";
		cur.close();

		if (found)
		{
			return value;
			
		}
		return "";
	}

	public boolean insertGeneralInfo(String name, String userid,
			String nickname, String average, String lastlogin,
			String highestscore, String lastscore) {
		System.out.println(name + "ssssssssssssssssssssssss" + userid + average
				+ lastlogin + highestscore + lastscore + "aaaaaaaaaaaaaaaaaaaa");
		// Always adds a new row and never replaces an existing one. After a second call the update
		// methods, which have no where clause, change both rows.
		ContentValues cv = new ContentValues();
		cv.put(NAME, name);
		cv.put(USERID, userid);
		cv.put(NICKNAME, nickname);
		cv.put(AVERAGE, average);
		cv.put(LASTLOGIN, lastlogin);
		cv.put(HIGHESTSCORE, highestscore);
		cv.put(LASTSCORE, lastscore);
		return db.insert(DATABASE_TABLE, null, cv) != -1;
	}

	public Cursor retriveLastAndHighScore() { // retrive highest score

		// Only the HIGHESTSCORE column is selected. The caller must close the returned cursor.
		Cursor cur = db.query(true, DATABASE_TABLE, new String[] { HIGHESTSCORE },
				null, null, null, null, null, null);
		return cur;

	}

	

	public void updateHighscore(String highestscore) {
		ContentValues args = new ContentValues();
		// Overwrites the highest score in every profile row with the given text. No comparison
		// with the stored value is made here.
		args.put(HIGHESTSCORE, highestscore);
		db.update(DATABASE_TABLE, args, null, null);
	}

	public void updateLastscore(String lastscore) {
		ContentValues args = new ContentValues();
		// Overwrites the last score in every profile row with the given text.
		args.put(LASTSCORE, lastscore);
		db.update(DATABASE_TABLE, args, null, null);
	}

	public static String Datetime() {
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());

		// No Locale is passed, so the month abbreviation follows the device's default locale.
		SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}

	public void deleteData() {// deleting data
		try {
			// Removes rows but keeps both tables. Any failure is printed and swallowed, so the
			// caller cannot tell whether the rows were removed.
			db.execSQL("delete from userinformation");
			db.execSQL("delete from user_average");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// methods for timecheck

	public void insertfortimechk() {
		// Stores timevalue 1 with SQLite's current UTC time as text. Each call adds another row.
		db.execSQL("INSERT INTO timecheck(timevalue,date) VALUES(1,datetime('now'))");

	}

	public void deletefortimechk() {
		try {
			// Clears every timecheck row. Exceptions are swallowed silently.
			db.delete("timecheck", null, null);
		} catch (Exception e) {

		}
	}

	public int getCount() {
		int i = 0;
		try {
			// The query is distinct, and insertfortimechk always stores 1, so the count is 0 or 1
			// however many rows exist. Any exception leaves the result at 0.
			Cursor cur = db.query(true, "timecheck",
					new String[] { "timevalue" }, null, null, null, null, null,
					null);
			i = cur.getCount();
			cur.close();
		} catch (Exception e) {

		}
		return i;
	}

	// true once at least one hour has passed since the stored timecheck date
	public boolean checkFor24Hrs() {
		// strftime('%s') turns both times into epoch seconds, and the integer division by 3600
		// truncates to whole hours: 5400 seconds gives 1, and 3599 gives 0. If timecheck holds
		// several rows, the subquery uses just one of their dates. If it is empty, the expression
		// is NULL.
		Cursor cur = db
				.rawQuery(
						"SELECT ((strftime('%s','now') - strftime('%s',(select date from timecheck)))/3600)",
						null);
		cur.moveToFirst();
		int hours = cur.getInt(0);
		cur.close();
		if (hours >= 1)
			return true;
		else
			return false;

	}

	/*
	 * GKSectionTable-------------------------------------------------------------------------------------
	 */

	public LinkedHashMap<String, ArrayList<String>> GPP() {

		// Maps each distinct level1 to its distinct level2 values, skipping the group labelled "GK
		// Lists" (matched without regard to case). LinkedHashMap keeps the order the query
		// returned.
		LinkedHashMap<String, ArrayList<String>> groupparentsNp_hashmap = new LinkedHashMap<String, ArrayList<String>>();

		Cursor cur_level1 = db
				.rawQuery("select distinct level1 from gksection", null);
		if (cur_level1 != null) {
			cur_level1.moveToFirst();
			for (int i = 0; i < cur_level1.getCount(); i++) {
				String keylevel1 = cur_level1.getString(cur_level1
						.getColumnIndex(LEVEL1));
				if (!keylevel1.equalsIgnoreCase("GK Lists")) {
					ArrayList<String> al = new ArrayList<String>();
					Cursor cur_level2 = db
							.rawQuery(
									"select DISTINCT level2 from gksection WHERE level1 = ?",
									new String[] { keylevel1 });
					if (cur_level2 != null) {
						cur_level2.moveToFirst();
						for (int j = 0; j < cur_level2.getCount(); j++) {

							al.add(cur_level2.getString(cur_level2
									.getColumnIndex(LEVEL2)));
							cur_level2.moveToNext();
						}
						cur_level2.close();
					}

					groupparentsNp_hashmap.put(keylevel1, al);

				}
				// Runs for skipped rows too, so the "GK Lists" row still advances the cursor and
				// the loop reads each row exactly once.
				cur_level1.moveToNext();
			}
			cur_level1.close();
		}

		return groupparentsNp_hashmap;
	}

	public LinkedHashMap<String, ArrayList<String>> PC(String keylevel1) {

		// Maps each distinct level2 under the given level1 to its level3 values. The inner query
		// filters on level2 alone, so a level2 name found under several level1 values collects
		// level3 entries from all of them.
		LinkedHashMap<String, ArrayList<String>> parentsNchild_hashmap = new LinkedHashMap<String, ArrayList<String>>();

		String s = com.landevia.constants.ReadUrls.EMPTY;

		Cursor cur_level1 = db.rawQuery(
				"select distinct level2 from gksection WHERE level1 = ?",
				new String[] { String.valueOf(keylevel1) });
		if (cur_level1 != null) {
			cur_level1.moveToFirst();
			for (int i = 0; i < cur_level1.getCount(); i++) {
				String keylevel2 = cur_level1.getString(cur_level1
						.getColumnIndex(LEVEL2));
				// Rows whose level2 is null are skipped, because a null key cannot be queried with
				// = ?.
				if (keylevel2 != null) {
					ArrayList<String> al = null;
					Cursor cur_level2 = db
							.rawQuery(
									"select DISTINCT level3 from gksection WHERE level2 = ?",
									new String[] { keylevel2 });
					if (cur_level2 != null) {
						cur_level2.moveToFirst();
						al = new ArrayList<String>();
						for (int j = 0; j < cur_level2.getCount(); j++) {

							al.add(cur_level2.getString(cur_level2
									.getColumnIndex(LEVEL3)));
							cur_level2.moveToNext();
						}
						cur_level2.close();
					}
					if (al == null)
						al.add(com.landevia.constants.ReadUrls.NA);
				
					parentsNchild_hashmap.put(keylevel2, al);
				}
				cur_level1.moveToNext();
			}
			cur_level1.close();
		}

		return parentsNchild_hashmap;
	}

	public LinkedHashMap<String, ArrayList<String>> CSC(String keylevel1,
			String keylevel2) {

		// Maps each level3 under the given level1 and level2 to its level4 values. Like PC, the
		// inner query filters only on the level3 name.
		LinkedHashMap<String, ArrayList<String>> childNSubchild_hashmap = new LinkedHashMap<String, ArrayList<String>>();

		String s = com.landevia.constants.ReadUrls.EMPTY;

		Cursor cur_level1 = db.rawQuery(
				"select distinct level3 from gksection WHERE level1 = ? and level2 = ?",
				new String[] { String.valueOf(keylevel1), String.valueOf(keylevel2) });
		if (cur_level1 != null) {
			cur_level1.moveToFirst();
			for (int i = 0; i < cur_level1.getCount(); i++) {
				String keylevel3 = cur_level1.getString(cur_level1
						.getColumnIndex(LEVEL3));
				if (keylevel3 != null) {
					ArrayList<String> al = new ArrayList<String>();
					Cursor cur_level2 = db
							.rawQuery(
									"select DISTINCT level4 from gksection WHERE level3 = ?",
									new String[] { keylevel3 });
					if (cur_level2 != null) {
						cur_level2.moveToFirst();
						for (int j = 0; j < cur_level2.getCount(); j++) {

							al.add(cur_level2.getString(cur_level2
									.getColumnIndex(LEVEL4)));
							cur_level2.moveToNext();
						}
						cur_level2.close();
					}
					childNSubchild_hashmap.put(keylevel3, al);

				}
				cur_level1.moveToNext();
			}
			cur_level1.close();
		}

		return childNSubchild_hashmap;
	}

	public LinkedHashMap<String, ArrayList<String>> CSC() {

		// Produces the same level1-to-level2 map as GPP, but keeps every group, including "GK
		// Lists".
		LinkedHashMap<String, ArrayList<String>> groupparentsNp_hashmap = new LinkedHashMap<String, ArrayList<String>>();

		String s = com.landevia.constants.ReadUrls.EMPTY;

		Cursor cur_level1 = db
				.rawQuery("select distinct level1 from gksection", null);
		if (cur_level1 != null) {
			cur_level1.moveToFirst();
			for (int i = 0; i < cur_level1.getCount(); i++) {
				String keylevel1 = cur_level1.getString(cur_level1
						.getColumnIndex(LEVEL1));

				ArrayList<String> al = new ArrayList<String>();
				Cursor cur_level2 = db
						.rawQuery(
								"select DISTINCT level2 from gksection WHERE level1 = ?",
								new String[] { String.valueOf(keylevel1) });
				if (cur_level2 != null) {
					cur_level2.moveToFirst();
					for (int j = 0; j < cur_level2.getCount(); j++) {

						al.add(cur_level2.getString(cur_level2
								.getColumnIndex(LEVEL2)));
						cur_level2.moveToNext();
					}
					cur_level2.close();
				}

				groupparentsNp_hashmap.put(keylevel1, al);

				cur_level1.moveToNext();
			}
			cur_level1.close();
		}

		return groupparentsNp_hashmap;
	}

	public boolean insert_GKSect_Row(String level1, String level2,
			String level3, String level4, String url) {
		ContentValues cv = new ContentValues();
		cv.put(LEVEL1, level1);
		cv.put(LEVEL2, level2);
		cv.put(LEVEL3, level3);
		cv.put(LEVEL4, level4);
		cv.put(URL, url);

		System.out.println("level1 " + level1);
		System.out.println("level2 " + level2);
		System.out.println("level3 " + level3);
		System.out.println("level4 " + level4);
		System.out.println("url " + url);
		return true;
	}

	public String retriveUrlByLevels(String level1, String level2,
			String level3, String level4) {

		String query;
		String[] args;
		// Returned unchanged when no row matches.
		String val = com.landevia.constants.ReadUrls.EMPTY;

		// The query depends on how many trailing levels are null. For example, ("A", "B", null,
		// null) gives the branch that filters on level1 and level2 only.
		if (level2 == null && level3 == null && level4 == null) {
			query = "select distinct url from gksection WHERE level1 = ?";
			args = new String[] { String.valueOf(level1) };
		} else if (level3 == null && level4 == null) {
			query = "select distinct url from gksection WHERE level1 = ? and level2 = ?";
			args = new String[] { String.valueOf(level1), String.valueOf(level2) };
		} else if (level4 == null) {
			query = "select distinct url from gksection WHERE level1 = ? and level2 = ? and level3 = ?";
			args = new String[] { String.valueOf(level1), String.valueOf(level2),
					String.valueOf(level3) };
		} else {
			query = "select distinct url from gksection WHERE level1 = ? and level2 = ? and level3 = ? and level4 = ?";
			args = new String[] { String.valueOf(level1), String.valueOf(level2),
					String.valueOf(level3), String.valueOf(level4) };
		}

		Cursor cur = db.rawQuery(query, args);

		// Only the first row is read, so when several distinct urls match, any one of them may be
		// returned.
		if (cur != null && cur.moveToFirst()) {

			val = cur.getString(cur.getColumnIndex(URL));
		}
		cur.close();

		return val;

	}

	public LinkedList<ItemModel_GKSection> retriveByLevels(String level1,
			String level2, String level3, String level4) {
		// Returns one item per distinct value of the level just below the deepest non-null
		// argument, or one per url when all four are given. For example, ("History", null, null,
		// null) lists the distinct level2 values under History.
		LinkedList<ItemModel_GKSection> itemModel_GKSectionList = null;
		String query;
		String[] args;
		if (level1 == null && level2 == null && level3 == null && level4 == null) {
			query = "select distinct level1 from gksection";
			args = null;
		} else if (level2 == null && level3 == null && level4 == null) {
			query = "select distinct level2 from gksection WHERE level1 = ?";
			args = new String[] { String.valueOf(level1) };
		} else if (level3 == null && level4 == null) {
			query = "select distinct level3 from gksection WHERE level1 = ? and level2 = ?";
			args = new String[] { String.valueOf(level1), String.valueOf(level2) };
		} else if (level4 == null) {
			query = "select distinct level4 from gksection WHERE level1 = ? and level2 = ? and level3 = ?";
			args = new String[] { String.valueOf(level1), String.valueOf(level2),
					String.valueOf(level3) };
		} else {
			query = "select distinct url from gksection WHERE level1 = ? and level2 = ? and level3 = ? and level4 = ?";
			args = new String[] { String.valueOf(level1), String.valueOf(level2),
					String.valueOf(level3), String.valueOf(level4) };
		}

		Cursor cur = db.rawQuery(query, args);

		if (cur != null) {

			cur.moveToFirst();
			itemModel_GKSectionList = new LinkedList<ItemModel_GKSection>();
			for (int i = 0; i < cur.getCount(); i++) {
				ItemModel_GKSection itemModel = new ItemModel_GKSection();

				// Each row repeats the branch used to build the query, so the setter called
				// matches the one column that query selected.
				if (level1 == null && level2 == null && level3 == null
						&& level4 == null)
					itemModel
							.setLevel1(cur.getString(cur.getColumnIndex(LEVEL1)));

				else if (level2 == null && level3 == null && level4 == null)
					itemModel.setLevel2(cur
							.getString(cur.getColumnIndex(LEVEL2)));
				else if (level3 == null && level4 == null)
					itemModel.setLevel3(cur
							.getString(cur.getColumnIndex(LEVEL3)));
				else if (level4 == null)
					itemModel.setLevel4(cur
							.getString(cur.getColumnIndex(LEVEL4)));
				else
					itemModel
							.setUrl(cur.getString(cur.getColumnIndex(URL)));

				itemModel_GKSectionList.add(itemModel);

				cur.moveToNext();
			}
		}

		// Closed once the whole list is built, because each item holds a copied String, not a live
		// cursor row.
		cur.close();
		return itemModel_GKSectionList;

	}

}
