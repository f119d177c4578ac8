/*
 * Keeps article, slideshow and read-state data in one local SQLite database, and declares the
 * schema for the other tables it creates (users, scores, offline questions, quizzes, ebooks,
 * tests). A nested SQLiteOpenHelper builds every table from the CREATE strings on a new install
 * and moves older files forward in onUpgrade. Callers call open() to fill the shared db field
 * before any method that uses that field directly. The count, update and clearCache helpers
 * instead build a second adapter and open and close their own handle. Rows in ssc are picked for
 * bulk removal by setting deleteb to "y", and the delete methods then remove them together.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.ItemModel;
import com.dto.TrendingDoc;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Instance state is the context, one helper and the db handle. The constructor does not open the
 * handle; open() does that.
 */
public class DBAdapter {

	/**
	 * Column-name constants shared by the CREATE strings and by every ContentValues key and query
	 * below. Renaming one changes the schema only for new installs. Existing files keep the old
	 * column name unless onUpgrade alters the table.
	 */
	public static final String LASTLOGIN = "lastlogin";
	public final static String TTITLE = "tTitle";
	public final static String ERROR = "error";
	public final static String PAID = "paid";
	public final static String QCOUNT = "quesCount";
	public final static String IMGURL = "imageUrl";
	public final static String PRICE = "price";
	public final static String IMAGE = "image";
	public static final String NAME = "name";
	public static final String SHORT_DESC = "short_desc";
	public static final String BOOK_ID = "book_id";
	public static final String SPL_PRICE = "spl_price";

	public final static String URL = "url";

	public final static String ANS = "ans";
	public final static String EXPLANATION = "explanation";
	public final static String QUES = "ques";
	public final static String ID = "id";
	/**
	 * Column holding the bulk-delete mark: "y" selects a row in ssc for deletion, and the insert
	 * methods write "n".
	 */
	public final static String DELETE = "deleteb";
	public final static String IS_READ = "isread";
	public final static String SLIDE_ID = "slide_id";

	public final static String TABLE_HOMECAT = "catSub";
	public final static String TABLE_QLIST = "qList";
	public static final String TABLE_QBOOKMARK = "BOOKMARK";
	public static final String TABLE_MYQUIZZES = "my_quizzes";
	/**
	 * Not final, but create_tbl_MySaved copies its value during class initialisation. Reassigning
	 * this field later leaves that CREATE string unchanged.
	 */
	public static String TABLE_MYSAVED = "saved";
	/**
	 * This string names constants declared further down, such as _ID, RESET_FLAG and TABLELISTID.
	 * That works because they are static final String literals, which Java treats as compile-time
	 * constants. A non-constant field there would still be null when this line runs. The unique
	 * taableListId column lets each listed question appear only once.
	 */
	public static String create_offline_quiz = "CREATE TABLE IF NOT EXISTS OFFLINEQuiz"
			+ "("
			+ DBAdapter._ID
			+ " integer primary key autoincrement, "
			+ DBAdapter.RESET_FLAG
			+ " bool  not null DEFAULT false, "
			+ DBAdapter.TESTID
			+ " varchar  not null , "
			+ DBAdapter.ID
			+ " varchar  not null  , "
			+ DBAdapter.STATUS
			+ " varchar  not null , "
			+ DBAdapter.TABLELISTID
			+ " varchar  not null  unique, "
			+ DBAdapter.QUES
			+ " varchar  not null , "
			+ DBAdapter.EXPLANATION
			+ " varchar  not null , "
			+ DBAdapter.ANS
			+ " varchar  not null "
			+ ") "
			+ "";

	/**
	 * Same columns as OFFLINEQuiz without isOffline. taableListId is unique here too, so a
	 * repeated list id is rejected.
	 */
	public static String create_tbl_question = "CREATE TABLE IF NOT EXISTS qList"
			+ "("
			+ DBAdapter._ID
			+ " integer primary key autoincrement, "
			+ DBAdapter.TESTID
			+ " varchar  not null , "
			+ DBAdapter.ID
			+ " varchar  not null  , "
			+ DBAdapter.STATUS
			+ " varchar  not null , "
			+ DBAdapter.TABLELISTID
			+ " varchar  not null  unique, "
			+ DBAdapter.QUES
			+ " varchar  not null , "
			+ DBAdapter.EXPLANATION
			+ " varchar  not null , "
			+ DBAdapter.ANS
			+ " varchar  not null "
			+ ") "
			+ "";
	public static String create_tbl_MySaved = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_MYSAVED
			+ "("
			+ DBAdapter._ID
			+ " integer primary key autoincrement, "
			+ DBAdapter.PAID
			+ " varchar  , "
			+ DBAdapter.SUBCATEGORY
			+ " varchar  , "
			+ DBAdapter.CATEGORY
			+ " varchar  , "
			+ DBAdapter.QCOUNT
			+ " varchar , "
			+ DBAdapter.IMGURL
			+ " varchar  , "
			+ DBAdapter.TESTID
			+ " varchar not null  unique , "
			+ DBAdapter.TITLE
			+ " varchar  , "
			+ DBAdapter.ID
			+ " varchar   "
			+ ");"
			+ "";

	/**
	 * id is unique, so the table holds one row per question id. paid is nullable because onUpgrade
	 * adds it later to older files.
	 */
	public static String create_tbl_bookmark = "CREATE TABLE IF NOT EXISTS "
			+ DBAdapter.TABLE_QBOOKMARK
			+ "("
			+ DBAdapter._ID
			+ " integer primary key autoincrement, "
			+ DBAdapter.ID
			+ " varchar  not null  unique , "
			+ DBAdapter.PAID
			+ " varchar  , "
			+ DBAdapter.DELETE
			+ " varchar  not null , "
			+ DBAdapter.EXPLANATION
			+ " varchar  not null , "
			+ DBAdapter.QUES
			+ " varchar  not null , "
			+ DBAdapter.ANS
			+ " varchar  not null "
			+ ") "
			+ "";

	public static final String DATABASE_TABLE_OFFLINE = "offline";
	public static final String TABLE_EBOOK = "ebook";

	public static final String TABLE_USER = "userinformation";

	public final static String mLINK = "link";

	private Context context;

	public DatabaseHelper DBHelper;

	public static final String ERRORMSG = "errorMsg";

	public static final String SUCCESSMSG = "successMsg";

	public static final String STATUS = "status";
	public static final String USERID = "userid";

	public static final String AVERAGE = "average";

	public static final String MOBILE = "mobile";
	public static final String EMAIL = "email";

	public static final String CATEGORY = "category";
	public static final String SUBCATEGORY = "subcategory";

	public static final String HIGHESTSCORE = "highestscore";
	public static final String LASTSCORE = "lastscore";

	public static final String SPRICE = "sprice";

	/**
	 * The column name really is spelled "taableListId". Existing files store that exact name, so
	 * the constant has to keep matching it.
	 */
	public static final String TABLELISTID = "taableListId";
	final String QUESTION = "question";
	final String QID = "qid";
	final String OPTION1 = "option1";
	final String OPTION2 = "option2";
	final String OPTION3 = "option3";
	final String OPTION4 = "option4";
	final String OPTION5 = "option5";
	final String ANSWER = "answer";
	final String LANGUAGE = "language";
	final String DATE = "date";
	public final static String TITLE = "title";
	public final static String DESCRIPTION = "description";
	public final static String TESTID = "testID";
	public final static String TYPETITLE = "TYPETITLE";

	public final static String CAT_TYPE = "category_type";
	/**
	 * Same column name as DELETE; both constants address the deleteb column.
	 */
	public static final String DELET = "deleteb";

	public static final String TABLE_TYPE = "testType";

	public static final String TABLE_SUBTYPE = "subType";
	public static final String TABLE_TEST = "testList";
	public static final String TABLE_OFFLINEQuiz = "OFFLINEQuiz";
	public static final String _ID = "_id";

	public static final String NICKNAME = "nickname";

	public static final String RESET_FLAG = "isOffline";

	/**
	 * UNIQUE (id, category_id, sub_category_id) lets one article id sit under several category
	 * pairs, but only once per pair. date and deleteb are NOT NULL, so a cache insert without a
	 * publish date or delete mark fails.
	 */
	public static final String DATABASE_ARTICLE_CACHE_CREATE = "create table IF NOT EXISTS "
			+ DBAdapter.DATABASE_TABLE_ARTICLE_CACHE
			+ " (_id integer primary key autoincrement,"
			+ "id text ,"
			+ "title text ,"
			+ "date text not null,"
			+ "category_id text ,"
			+ "sub_category_id text ,"
			+ "_detail_image text ,"
			+ "_who text default '',"
			+ "_what text default '',"
			+ "_when text default '',"
			+ "_where text default '',"
			+ "_why text default '',"
			+ "_path text ," 
			+ "indexed_type text ,"
			+ "body text default '',"
			+ "link text default '',"
			+ "deleteb text not null,"
			+ "category_type text ,"
			+ "quiz_id text ,"
			+ "_big_imgae text ,"
			+ "_tag text ,"
			+ "_short_note text ,"
			+ "jwlplayer_url text , summary text, UNIQUE (id,category_id,sub_category_id));";

	/**
	 * id is unique, so each article has at most one read flag row.
	 */
	public static final String DATABASE_ARTICLE_READ_CREATE =

	"create table IF NOT EXISTS " + DBAdapter.DATABASE_TABLE_ARTICLE_READ

	+ " (_id integer primary key autoincrement,"
			+ "id text not null unique,"
			+ "isread text );";

	/**
	 * title is unique across all slideshows, so when two slideshows share a slide title, only the
	 * first insert keeps a row.
	 */
	public static final String DATABASE_CREATE_SLIDE = "create table IF NOT EXISTS dbslide (_id integer primary key autoincrement,"
			+ "id text ,"
			+ "slide_id text ,"
			+ "title text not null unique,"
			+ "date text not null," + "_path text ," + "summary text not null);";

	/**
	 * Same layout and same unique title rule as dbslide, stored separately as the cache copy.
	 */
	public static final String DATABASE_CREATE_SLIDE_CACHE = "create table IF NOT EXISTS dbslidecache (_id integer primary key autoincrement,"
			+ "id text ,"
			+ "slide_id text ,"
			+ "title text not null unique,"
			+ "date text not null,"
			+ "_path text ,"
			+ "summary text not null);";

	public static final String SUMMARY = "summary";

	public static final String LINK = "link";

	public static final String DATABASE_NAME = "JOSHSSCDB";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file. A higher value here
	 * calls onUpgrade with this number as newVersion. A lower value reaches the default
	 * onDowngrade, which throws.
	 */
	public static final int DATABASE_VERSION = 8;

	public static final String DATABASE_TABLE = "ssc";

	/**
	 * email is unique and name is NOT NULL, so a user row without a name, or with an email that is
	 * already stored, is rejected.
	 */
	public static String CREATE_TABLE_USER = "CREATE TABLE IF NOT EXISTS " + TABLE_USER + "("
			+ DBAdapter._ID + " integer primary key autoincrement, " + NAME + " varchar not null ," + ERRORMSG
			+ " varchar    , " + USERID + " varchar    " + "" 
			+ ", " + ERROR + " varchar  , " + MOBILE + " varchar  , " + EMAIL + " varchar unique, " + SUCCESSMSG
			+ " varchar  , " + AVERAGE + " varchar  ," + LASTLOGIN + " varchar  ," + HIGHESTSCORE + " varchar  ,"
			+ LASTSCORE + " varchar  ," + NICKNAME + " varchar   " + "" + ");" + "";

	static final String create_tbl_subType = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SUBTYPE
			+ "("
			+ DBAdapter._ID
			+ " integer primary key autoincrement, "
			+ DBAdapter.ID
			+ " varchar  not null , "
			+ DBAdapter.TITLE
			+ " varchar  not null, "
			+ DBAdapter.TABLELISTID
			+ " varchar  not null  unique, "
			+ DBAdapter.TYPETITLE
			+ " varchar  not null "
			+ ") "
			+ "";
	/**
	 * title is unique and is the lookup key for deleteRow, updateValue and isAvailable. link,
	 * summary, date and deleteb are NOT NULL, so every insertRow overload puts link and deleteb
	 * explicitly.
	 */
	public static final String DATABASE_CREATE = "create table IF NOT EXISTS " + DATABASE_TABLE
			+ " (_id integer primary key autoincrement," + "id text ," + "quiz_id text ," + "title text not null unique,"
			+ "date text not null," + "_who text default ''," + "_what text default '',"
			+ "_when text default '',"
			+ "_where text default '',"
			+ "_why text default '',"
			+ "_path text ,"
			+ "_detail_image text ,"
			+ "indexed_type text ," + "body text default '',"
			+ "link text not null ," + "deleteb text not null," + "category_type text ," + "jwlplayer_url text,"
			+ " summary text not null);";

	public static final String BODY = "body";
	public static final String CAT_ID = "category_id";
	public final static String SUB_CAT_ID = "sub_category_id";
	public final static String _DETAIL_IMAGE = "_detail_image";
	public final static String _PATH = "_path";
	public final static String _INDEXED_TYPE = "indexed_type";
	public static final String QUIZ_ID = "quiz_id";
	public static final String JWPLAYER_URL = "jwlplayer_url";
	public static final String _TAG = "_tag";
	public static final String _BIG_IMAGE = "_big_imgae";
	public static final String _SHORT_NOTE = "_short_note";
	public static final String _WHAT = "_what";
	public static final String _WHO = "_who";
	public static final String _WHERE = "_where";
	public static final String _WHEN = "_when";
	public static final String _WHY = "_why";

	public static final String DATABASE_TABLE_ARTICLE_CACHE = "dbarticlecache";
	public static final String DATABASE_TABLE_ARTICLE_READ = "dbarticleread";
	public static final String DATABASE_TABLE_SLIDE = "dbslide";
	public static final String DATABASE_TABLE_SLIDE_CACHE = "dbslidecache";
	public SQLiteDatabase db;

	public static final String CREATE_TABLE_TIME = "create table IF NOT EXISTS timecheck(timevalue number not null,date datetime not null);";

	public static final String CREATE_TABLE_AVG = "create table IF NOT EXISTS user_average(_id integer primary key autoincrement,result number not null);";

	public static final String CREATE_TABLE_EBOOK = "CREATE TABLE IF NOT EXISTS " + TABLE_EBOOK + "(" + _ID
			+ " integer primary key autoincrement, " + BOOK_ID + " varchar  not null, " + NAME + " varchar  not null, "
			+ SHORT_DESC + " varchar  not null, " + PRICE + " varchar  not null, " + SPL_PRICE
			+ " varchar  not null, " + mLINK + " varchar  not null, " + IMAGE + " varchar  not null " + ") " + "";

	/**
	 * Every column is NOT NULL, so an offline question row needs all five options, an answer, a
	 * language, a category and a date.
	 */
	static final String CREATE_TABLE_OFFLINE = "create table IF NOT EXISTS " + DATABASE_TABLE_OFFLINE
			+ "(_id integer primary key autoincrement," + "question text not null ," + "qid text not null ,"
			+ "option1 text not null ," + "option2 text not null ," + "option3 text not null ," + "option4"
			+ " text not null ," + "option5 text not null ," + "answer text not null ," + "language"
			+ " text not null ," + CATEGORY + " text not null ," + "date text not null);";

	/**
	 * taableListId is the only unique column, so two tests with the same list id cannot both be
	 * stored.
	 */
	static final String create_tbl_Test = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_TEST
			+ "("
			+ DBAdapter._ID
			+ " integer primary key autoincrement, "
			+ DBAdapter.DESCRIPTION
			+ " varchar   , "
			+ DBAdapter.TTITLE
			+ " varchar   , "
			+ DBAdapter.PRICE
			+ " varchar  , "
			+ DBAdapter.PAID
			+ " varchar  , "
			+ DBAdapter.SUBCATEGORY
			+ " varchar  , "
			+ DBAdapter.CATEGORY
			+ " varchar  , "
			+ DBAdapter.QCOUNT
			+ " varchar , "
			+ DBAdapter.IMGURL
			+ " varchar  , "
			+ DBAdapter.TITLE
			+ " varchar  , "
			+ DBAdapter.TABLELISTID
			+ " varchar  not null  unique, "
			+ DBAdapter.ID
			+ " varchar  , "
			+ DBAdapter.SPRICE
			+ " varchar  "
			+ ");"
			+ "";

	/**
	 * Unlike testList, this table has no unique column, so the same type can be stored many times.
	 */
	static final String create_tbl_Type = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_TYPE
			+ "("
			+ DBAdapter._ID
			+ " integer primary key autoincrement, "
			+ DBAdapter.DESCRIPTION
			+ " varchar  , "
			+ DBAdapter.QCOUNT
			+ " varchar , "
			+ DBAdapter.TITLE
			+ " varchar  , "
			+ DBAdapter.TYPETITLE
			+ " varchar  not null    , "
			+ DBAdapter.ID
			+ " varchar  not null   "
			+ ");"
			+ "";

	/**
	 * Only builds the helper. No database file is opened or created until open() calls
	 * getWritableDatabase.
	 */
	public DBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(this.context);
	}

	/**
	 * Each DBAdapter gets its own helper. The secondary adapters built in updateValue,
	 * getClickCount and the others therefore hold their own connections, separate from this
	 * adapter's db field.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * onCreate runs only when the database file does not exist yet. Every statement uses IF
		 * NOT EXISTS. An exception stops the remaining statements, is printed, and onCreate still
		 * returns normally.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				Helper.log("DATABASE_CREATE = " + DATABASE_CREATE);
				db.execSQL(DATABASE_CREATE);
				db.execSQL(CREATE_TABLE_USER);
				db.execSQL(CREATE_TABLE_AVG);
				db.execSQL(CREATE_TABLE_TIME);
				db.execSQL(CREATE_TABLE_OFFLINE);

				db.execSQL(DATABASE_CREATE_SLIDE);
				db.execSQL(DATABASE_CREATE_SLIDE_CACHE);
				db.execSQL(DATABASE_ARTICLE_CACHE_CREATE);
				db.execSQL(DATABASE_ARTICLE_READ_CREATE);
				db.execSQL(create_tbl_question);
				db.execSQL(create_tbl_MySaved);
				db.execSQL(create_tbl_bookmark);
				db.execSQL(create_offline_quiz);
				db.execSQL(CREATE_TABLE_EBOOK);
				db.execSQL(create_tbl_Test);
				db.execSQL(create_tbl_Type);
				db.execSQL(create_tbl_subType);

				System.out.println("CREATE_TABLE_OFFLINE okk");

			} catch (Exception e) {
				System.out.println("db create issue : " + e);
			}
		}

		/**
		 * The blocks up to version 7 are selected by oldVersion, so they chain: an install at 2
		 * runs every later block in turn. An install moving from 7 to 8 runs only the version-8 block.
		 * Raising DATABASE_VERSION needs a block for the new number. SQLiteOpenHelper runs this
		 * method inside a transaction, so an exception here rolls the whole upgrade back and makes
		 * getWritableDatabase throw.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d("DB_VERSION_OLD", "" + oldVersion);
			Log.d("DB_VERSION_NEW", "" + newVersion);

			if (oldVersion == 2) {
				// A version-2 file already has id, so it gets only category_type. Files below 2
				// also get the id column first. SQLite accepts ADD without the COLUMN keyword.
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD " + CAT_TYPE + " text  DEFAULT '' ");
			} else if (oldVersion < 2) {
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD id text  DEFAULT '' "); // add id field
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD " + CAT_TYPE + " text  DEFAULT '' ");
			}

			// Adds body and the five _who/_what/_when/_where/_why columns to ssc, then creates the
			// tables that appeared by version 4. Errors are caught and printed, so a failure here
			// does not roll back the rest of the upgrade.
			if (oldVersion < 4) {
				try {
					db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + BODY + " text  DEFAULT ''");
					db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + _WHO + " text  DEFAULT ''");
					db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + _WHAT + " text  DEFAULT ''");
					db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + _WHEN + " text  DEFAULT ''");
					db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + _WHERE + " text  DEFAULT ''");
					db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + _WHY + " text  DEFAULT ''");

					db.execSQL(CREATE_TABLE_USER);
					db.execSQL(CREATE_TABLE_AVG);
					db.execSQL(CREATE_TABLE_TIME);
					db.execSQL(CREATE_TABLE_OFFLINE);
					db.execSQL(DATABASE_ARTICLE_CACHE_CREATE);
					db.execSQL(DATABASE_ARTICLE_READ_CREATE);
					db.execSQL(create_tbl_question);
					db.execSQL(create_tbl_MySaved);
					db.execSQL(create_tbl_bookmark);
					db.execSQL(create_offline_quiz);
					db.execSQL(CREATE_TABLE_EBOOK);

					System.out.println("Upgrade okk");

				} catch (Exception e) {
					System.out.println("db up issue : " + e);
				}

			}

			// Worked path from version 5 to 8. This block adds _path and indexed_type to ssc,
			// creates both slide tables, and rebuilds the cache. The version-7 block then adds
			// jwlplayer_url to ssc and creates the test tables. The version-8 block adds quiz_id
			// to ssc, skips the cache because oldVersion is below 6, and adds paid to BOOKMARK
			// because oldVersion is at least 4.
			if (oldVersion < 6) {
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + _PATH + " text  DEFAULT ''");
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + _INDEXED_TYPE + " text  DEFAULT ''");

				db.execSQL(DATABASE_CREATE_SLIDE);
				db.execSQL(DATABASE_CREATE_SLIDE_CACHE);
				// Dropping and recreating the article cache discards every cached row, and gives
				// the table the current layout, including jwlplayer_url, quiz_id and the triple
				// unique key.
				db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_ARTICLE_CACHE);
				db.execSQL(DATABASE_ARTICLE_CACHE_CREATE);
			}
			if (oldVersion < 7) {
				// SQLite rejects ADD COLUMN for a column that already exists. These statements
				// therefore rely on the oldVersion checks so they run against a schema that lacks
				// jwlplayer_url; below 6 the cache was just rebuilt with it. Outside a try block, a
				// duplicate would abort the upgrade.
				if (oldVersion == 6) db.execSQL("ALTER TABLE " + DATABASE_TABLE_ARTICLE_CACHE + " ADD COLUMN " + JWPLAYER_URL
						+ " text  DEFAULT ''");
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + JWPLAYER_URL + " text  DEFAULT ''");
				
				// These CREATE statements use IF NOT EXISTS, so running them on a file that
				// already has the test tables changes nothing.
				db.execSQL(create_tbl_Test);
				db.execSQL(create_tbl_Type);
				db.execSQL(create_tbl_subType);

			}

			if (newVersion == 7 && oldVersion == 5) {

				db.execSQL("ALTER TABLE " + DATABASE_TABLE_ARTICLE_CACHE + " ADD COLUMN " + JWPLAYER_URL
						+ " text  DEFAULT ''");
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + JWPLAYER_URL + " text  DEFAULT ''");
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + _PATH + " text  DEFAULT ''");
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + _INDEXED_TYPE + " text  DEFAULT ''");

				db.execSQL(DATABASE_CREATE_SLIDE);
				db.execSQL(DATABASE_CREATE_SLIDE_CACHE);
				db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_ARTICLE_CACHE);
				db.execSQL(DATABASE_ARTICLE_CACHE_CREATE);
				db.execSQL(create_tbl_Test);
				db.execSQL(create_tbl_Type);
				db.execSQL(create_tbl_subType);
			}

			// Runs whenever the upgrade targets 8, whatever the starting version, so ssc always
			// gets quiz_id here.
			if (newVersion == 8) {
				db.execSQL("ALTER TABLE " + DATABASE_TABLE + " ADD COLUMN " + QUIZ_ID + " text  DEFAULT ''");
				// Below 6 the cache, and below 4 BOOKMARK, were just created with these columns.
				if (oldVersion >= 6) db.execSQL("ALTER TABLE " + DATABASE_TABLE_ARTICLE_CACHE + " ADD COLUMN " + QUIZ_ID
						+ " text  DEFAULT ''");

				if (oldVersion >= 4) db.execSQL("ALTER TABLE " + TABLE_QBOOKMARK + " ADD COLUMN " + PAID + " varchar DEFAULT '" + "" + "'");
			}
		}
	}

	/**
	 * Drops ssc without recreating it, and needs open() first. onCreate does not run again for an
	 * existing file, so later ssc reads and writes fail until the table is created some other way.
	 */
	public void drop() {
		db.execSQL("DROP TABLE " + DATABASE_TABLE);
	}

	/**
	 * Reuses the current handle while it is open, and otherwise asks the helper for a writable
	 * one. The first call on a new or outdated file therefore runs onCreate or onUpgrade.
	 * Synchronized so two threads do not both replace db at once.
	 */
	public synchronized SQLiteDatabase open() throws SQLiteDatabaseLockedException {

		if (db == null || !db.isOpen()) {
			db = DBHelper.getWritableDatabase();
		}

		return db;
	}

	/**
	 * Closes the handle but keeps the reference. The next open() sees isOpen() false and reopens
	 * it.
	 */
	public synchronized void close() {

		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Inserts one ssc row with deleteb "n". Returns false when SQLiteDatabase.insert reports -1,
	 * for example on a second call with the same title, or when summary, date or link is null.
	 */
	public boolean insertRow(String title, String id, String date, String sum, String link, String category_type) {

		ContentValues cd = new ContentValues();

		cd.put(TITLE, title);
		cd.put(DBAdapter.ID, id);
		cd.put(DATE, date);
		cd.put(SUMMARY, sum);
		cd.put(LINK, link);
		cd.put("deleteb", "n");
		cd.put(CAT_TYPE, category_type);

		return db.insert(DATABASE_TABLE, null, cd) != -1;
	}

	/**
	 * Copies each Doc into dbslidecache, tagged with slide_id. Apostrophes in titles become
	 * spaces. A duplicate title or a null date or summary makes that insert return -1. That row is
	 * skipped and the loop goes on.
	 */
	public void insertSlideShowCache(String slide_id, ArrayList<Doc> item) {
		for (int i = 0; i < item.size(); i++) {
			Doc doc = item.get(i);
			ContentValues cd = new ContentValues();
			cd.put(TITLE, doc.TITLE.replace("'", " "));
			cd.put(DBAdapter.ID, doc.ID);
			cd.put(DATE, doc.PUBLISH_DATE);
			cd.put(SUMMARY, doc.SUMMARY);
			cd.put(_PATH, doc.PATH);
			cd.put(DBAdapter.SLIDE_ID, slide_id);
			db.insert(DATABASE_TABLE_SLIDE_CACHE, null, cd);
		}
	}

	/**
	 * The SQL removes cached slides whose slide_id matches no id in ssc. For example, with ssc ids
	 * "10" and "11", cached rows for "10" stay and rows for "12" go. The IS NOT NULL filter
	 * matters: NOT IN against a list that holds a NULL is never true, so one null id would keep
	 * every row.
	 */
	public void removeSlideShowFromCahe() {
		try {
			String query = "DELETE FROM " + DATABASE_TABLE_SLIDE_CACHE + " WHERE " + SLIDE_ID + " NOT IN (SELECT b."
					+ DBAdapter.ID + " FROM " + DATABASE_TABLE + " b WHERE b." + DBAdapter.ID + " IS NOT NULL)";
			Cursor result = db.rawQuery(query, null);
			if (result != null) {
				Helper.log("..... no of item deleted = " + result.getCount());
				result.close();
			}
		} catch (Exception e) {
			Helper.log("..... no of item deleted = DATABASE_TABLE_ARTICLE_CACHE " + e);
		}
	}

	/**
	 * Removes rows from dbslidecache for one slideshow, matching the trimmed id. A null slide_id
	 * throws from trim(), and that is caught and printed.
	 */
	public void removeSlideShowFromBookMark(String slide_id) {
		try {
			int deleled_item_count = db.delete(DATABASE_TABLE_SLIDE_CACHE, SLIDE_ID + "=?",
					new String[] { slide_id.trim() });
			Helper.log("....... deleted row count = " + deleled_item_count);
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Same mapping as insertSlideShowCache, written to dbslide instead. The same unique-title and
	 * NOT NULL rules apply to each slide.
	 */
	public void insertSlideShow(String slide_id, ArrayList<Doc> item) {
		for (int i = 0; i < item.size(); i++) {
			Doc doc = item.get(i);
			ContentValues cd = new ContentValues();
			cd.put(TITLE, doc.TITLE.replace("'", " "));
			cd.put(DBAdapter.ID, doc.ID);
			cd.put(DATE, doc.PUBLISH_DATE);
			cd.put(SUMMARY, doc.SUMMARY);
			cd.put(_PATH, doc.PATH);
			cd.put(DBAdapter.SLIDE_ID, slide_id);
			db.insert(DATABASE_TABLE_SLIDE, null, cd);
		}
	}

	/**
	 * Returns the cached slides for one slideshow, or an empty list when none match.
	 * String.valueOf turns a null slide_id into the text "null", which matches only rows storing
	 * that literal text.
	 */
	public ArrayList<Doc> getSlideFromCache(String slide_id) {
		String query = "Select * from " + DATABASE_TABLE_SLIDE_CACHE + " where " + SLIDE_ID + " = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(slide_id) });

		ArrayList<Doc> slide_list = new ArrayList<Doc>();
		if (cursor != null) {
			// On an empty result moveToFirst fails, but getCount() is 0, so the loop body never
			// reads from the cursor.
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {

				Doc doc = new Doc();
				doc.TITLE = cursor.getString(cursor.getColumnIndex(TITLE));
				doc.PUBLISH_DATE = cursor.getString(cursor.getColumnIndex(DATE));
				doc.PATH = cursor.getString(cursor.getColumnIndex(_PATH));
				doc.SUMMARY = cursor.getString(cursor.getColumnIndex(SUMMARY));
				doc.ID = cursor.getString(cursor.getColumnIndex(ID));

				slide_list.add(doc);
				cursor.moveToNext();

			}
		}
		if (cursor != null)
			cursor.close();

		return slide_list;
	}

	/**
	 * Same mapping as getSlideFromCache, read from dbslide.
	 */
	public ArrayList<Doc> getSlideFromDB(String slide_id) {
		String query = "Select * from " + DATABASE_TABLE_SLIDE + " where " + SLIDE_ID + " = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(slide_id) });

		ArrayList<Doc> slide_list = new ArrayList<Doc>();
		if (cursor != null) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {

				Doc doc = new Doc();
				doc.TITLE = cursor.getString(cursor.getColumnIndex(TITLE));
				doc.PUBLISH_DATE = cursor.getString(cursor.getColumnIndex(DATE));
				doc.PATH = cursor.getString(cursor.getColumnIndex(_PATH));
				doc.SUMMARY = cursor.getString(cursor.getColumnIndex(SUMMARY));
				doc.ID = cursor.getString(cursor.getColumnIndex(ID));

				slide_list.add(doc);
				cursor.moveToNext();

			}
		}
		if (cursor != null)
			cursor.close();

		return slide_list;
	}

	/**
	 * Maps a Doc onto an ssc row. The video id goes into the jwlplayer_url column, and link and
	 * category_type get fixed placeholder values. Returns false when the insert fails, for example
	 * on a title already stored.
	 */
	public boolean insertRow(Doc doc) {

		ContentValues cd = new ContentValues();

		cd.put(TITLE, doc.TITLE.replace("'", " "));
		cd.put(DBAdapter.ID, doc.ID);
		cd.put(DATE, doc.PUBLISH_DATE);
		cd.put(SUMMARY, doc.SUMMARY);
		cd.put(BODY, doc.BODY);
		cd.put(LINK, Constants.EMPTY);
		cd.put(DELETE, "n");
		cd.put(CAT_TYPE, "");

		cd.put(_WHO, doc.WHO);
		cd.put(_WHAT, doc.WHAT);
		cd.put(_WHEN, doc.WHEN);
		cd.put(_WHERE, doc.WHERE);
		cd.put(_WHY, doc.WHY);

		cd.put(_PATH, doc.PATH);
		cd.put(_INDEXED_TYPE, doc.INDEXED_TYPE);
		cd.put(JWPLAYER_URL, doc.YOUTUBE_VIDEO_ID);

		cd.put(QUIZ_ID, doc.QUIZ_ID);

		return db.insert(DATABASE_TABLE, null, cd) != -1;
	}

	/**
	 * TrendingDoc maps differently from Doc: its body goes into the summary column, big_image into
	 * _path, and quiz_id is blank. No body or five-W columns are written, so they take their table
	 * defaults.
	 */
	public boolean insertRow(TrendingDoc doc) {

		ContentValues cd = new ContentValues();

		cd.put(TITLE, doc.title.replace("'", " "));
		cd.put(DBAdapter.ID, doc.id);
		cd.put(DATE, doc.publish_date);
		cd.put(SUMMARY, doc.body);
		cd.put(LINK, Constants.EMPTY);
		cd.put(DELETE, "n");
		cd.put(CAT_TYPE, "");

		cd.put(_PATH, doc.big_image);
		cd.put(_INDEXED_TYPE, doc.INDEXED_TYPE);
		cd.put(QUIZ_ID, "");

		return db.insert(DATABASE_TABLE, null, cd) != -1;
	}

	/**
	 * Returns every ssc row, newest _id first. The list is null only if rawQuery gives no cursor;
	 * with no rows it is empty.
	 */
	public ArrayList<Doc> retriveAll() {

		ArrayList<Doc> itemContainer = null;

		Cursor cursor = db.rawQuery("select * from " + DATABASE_TABLE + " ORDER BY " + _ID + " DESC", null);

		if (cursor != null) {

			cursor.moveToFirst();
			itemContainer = new ArrayList<Doc>();

			for (int i = 0; i < cursor.getCount(); i++) {

				Doc doc = new Doc();
				doc.TITLE = cursor.getString(cursor.getColumnIndex("title"));
				Helper.log("...... title = " + doc.TITLE);
				Helper.log("...... title = " + cursor.getString(cursor.getColumnIndex("title")));
				doc.PUBLISH_DATE = cursor.getString(cursor.getColumnIndex("date"));
				doc.PATH = cursor.getString(cursor.getColumnIndex("_path"));
				doc.INDEXED_TYPE = cursor.getString(cursor.getColumnIndex("indexed_type"));
				doc.YOUTUBE_VIDEO_ID = cursor.getString(cursor.getColumnIndex(JWPLAYER_URL));

				doc.QUIZ_ID = cursor.getString(cursor.getColumnIndex(QUIZ_ID));
				// A failure reading one of these columns is printed, and the rest of this block's
				// fields stay unset for that Doc. The row is still added.
				try {

					doc.ID = cursor.getString(cursor.getColumnIndex("id"));

					doc.WHO = cursor.getString(cursor.getColumnIndex(_WHO));

					doc.WHAT = cursor.getString(cursor.getColumnIndex(_WHAT));

					doc.WHEN = cursor.getString(cursor.getColumnIndex(_WHEN));

					doc.WHERE = cursor.getString(cursor.getColumnIndex(_WHERE));

					doc.WHY = cursor.getString(cursor.getColumnIndex(_WHY));

					doc.isDelete = cursor.getString(cursor.getColumnIndex("deleteb"));
				} catch (Exception e) {
					System.out.println(e);
				}

				String article_body = cursor.getString(cursor.getColumnIndex(BODY));
				// An empty or null body falls back to the summary. For example, body "" and
				// summary "S" give BODY "S" and SUMMARY "S". A stored body is used as is.
				if (cursor.getString(cursor.getColumnIndex(BODY)) == null
						|| cursor.getString(cursor.getColumnIndex(BODY)).equals("")) {
					Log.d("db", "body is null" + (cursor.getString(cursor.getColumnIndex(BODY))));
					doc.BODY = (cursor.getString(cursor.getColumnIndex(SUMMARY)));
					doc.SUMMARY = cursor.getString(cursor.getColumnIndex(SUMMARY));
					if (doc.QUIZ_ID != null && !doc.QUIZ_ID.equalsIgnoreCase("")) {
						doc.SUMMARY = cursor.getString(cursor.getColumnIndex(SUMMARY));
					}

				} else {
					Log.d("db", "body is not null" + (cursor.getString(cursor.getColumnIndex(BODY))));
					doc.BODY = article_body;
					doc.SUMMARY = cursor.getString(cursor.getColumnIndex(SUMMARY));
				}

				itemContainer.add(doc);
				cursor.moveToNext();
			}
		}
		if (cursor != null)
			cursor.close();

		return itemContainer;
	}

	/**
	 * Writes "N" into deleteb on every ssc row. The delete methods match only lowercase "y", so
	 * this clears all pending selections.
	 */
	public void refreshBookMark() {
		ContentValues cd = new ContentValues();
		cd.put(DELETE, "N");

		db.update(DATABASE_TABLE, cd, null, null);
	}

	/**
	 * Removes every ssc row marked "y", then returns the rows that remain, newest first. Unlike
	 * retriveAll, BODY here always comes from the summary column.
	 */
	public ArrayList<Doc> deleteEntryWithCheckbox() {

		db.delete(DATABASE_TABLE, "deleteb" + "='" + "y" + "'", null);

		ArrayList<Doc> itemContainer = null;

		Cursor cursor = db.rawQuery("select * from " + DATABASE_TABLE + " ORDER BY " + _ID + " DESC", null);

		if (cursor != null) {

			cursor.moveToFirst();
			itemContainer = new ArrayList<Doc>();

			for (int i = 0; i < cursor.getCount(); i++) {

				Doc doc = new Doc();
				doc.TITLE = cursor.getString(cursor.getColumnIndex("title"));
				Helper.log("...... title = " + doc.TITLE);
				Helper.log("...... title = " + cursor.getString(cursor.getColumnIndex("title")));
				doc.PUBLISH_DATE = cursor.getString(cursor.getColumnIndex("date"));

				try {

					doc.ID = cursor.getString(cursor.getColumnIndex("id"));

					doc.WHO = cursor.getString(cursor.getColumnIndex(_WHO));

					doc.WHAT = cursor.getString(cursor.getColumnIndex(_WHAT));

					doc.WHEN = cursor.getString(cursor.getColumnIndex(_WHEN));

					doc.WHERE = cursor.getString(cursor.getColumnIndex(_WHERE));

					doc.WHY = cursor.getString(cursor.getColumnIndex(_WHY));

					doc.PATH = cursor.getString(cursor.getColumnIndex(_PATH));

					doc.isDelete = cursor.getString(cursor.getColumnIndex(DELETE));
				} catch (Exception e) {
					System.out.println(e);
				}
				doc.BODY = cursor.getString(cursor.getColumnIndex(SUMMARY));

				itemContainer.add(doc);
				cursor.moveToNext();
			}
		}
		if (cursor != null)
			cursor.close();

		return itemContainer;
	}

	/**
	 * title is unique in ssc, so this removes at most one row. Errors are printed rather than
	 * thrown.
	 */
	public void deleteRow(String title2) {

		try {

			db.delete(

			DATABASE_TABLE,

			DBAdapter.TITLE + "=?",

			new String[] { String.valueOf(title2) });
		} catch (Exception e) {
			System.out.println(e);
		}

	}

	/**
	 * Removes the "y" rows first, then returns the rest as ItemModels. The distinct query includes
	 * _id, so no two rows collapse into one.
	 */
	public List<ItemModel> countselectionfromCheckbox() {

		List<ItemModel> itemContainer = null;

		db.delete(DATABASE_TABLE, "deleteb" + "='" + "y" + "'", null);

		String[] fields = new String[] {

				_ID, DBAdapter.TITLE,

				DATE, DBAdapter.SUMMARY, DBAdapter.LINK };

		Cursor cursor =

		db.query(true, DATABASE_TABLE, fields,

				null, null,

				null, null, null, null);

		if (cursor != null) {

			cursor.moveToFirst();

			itemContainer = new ArrayList<ItemModel>();

			for (int i = 0; i < cursor.getCount(); i++) {

				ItemModel model = new ItemModel();

				// Positions follow the fields array: 1 is title, 2 is date, 3 is summary (stored
				// as the body), 4 is link. Reordering fields would shift these reads.
				model.setTitle(cursor.getString(1));

				model.setPublishDate(cursor.getString(2));

				model.setBody(cursor.getString(3));

				model.setLink(cursor.getString(4));

				itemContainer.add(model);

				cursor.moveToNext();

			}

		}

		if (cursor != null)

			cursor.close();

		return itemContainer;

	}

	/**
	 * Sets deleteb to check for the ssc row with that title. It opens its own adapter and a local
	 * db that shadows the field, so it neither needs nor changes this adapter's handle. A locked
	 * database is ignored, and the row is left unchanged.
	 */
	public void updateValue(String check, String title2) {
		DBAdapter dba = new DBAdapter(context);
		SQLiteDatabase db = null;

		try {
			db = dba.open();
			ContentValues updateValues = new ContentValues();
			updateValues.put(DELETE, check);
			db.update(DATABASE_TABLE, updateValues, DBAdapter.TITLE + "=?", new String[] { String.valueOf(title2) });
		} catch (SQLiteDatabaseLockedException e) {
		} finally {
			db.close();
			dba.close();
		}

	}

	/**
	 * Counts ssc rows marked "y" through a separate adapter. Any Throwable during open or query is
	 * swallowed, so count stays 0.
	 */
	public int getClickCount() {
		String[] fields2 = new String[] { _ID, ID };
		DBAdapter dba = new DBAdapter(context);
		SQLiteDatabase db = null;
		Cursor c = null;
		int count = 0;

		try {
			db = dba.open();
			c = db.query(true, DATABASE_TABLE, fields2, DELETE + "='" + "y" + "'", null, null, null, null, null);

			if (c != null) {
				count = c.getCount();
			}
		} catch (Throwable t) {

		}

		c.close();
		db.close();
		dba.close();
		return count;

	}

	/**
	 * Counts all ssc rows. DISTINCT includes _id, so every row counts once.
	 */
	public int getCount() {
		String[] fields2 = new String[] { _ID, ID, DBAdapter.TITLE, DATE, DBAdapter.SUMMARY,
				DBAdapter.LINK };
		DBAdapter dba = new DBAdapter(context);
		SQLiteDatabase db = null;
		Cursor c = null;
		int count = 0;
		try {
			db = dba.open();
			c = db.query(true, DATABASE_TABLE, fields2, null, null, null, null, null, null);
			if (c != null) {
				count = c.getCount();
			}
		} catch (Throwable t) {

		}

		c.close();
		db.close();
		dba.close();
		return count;
	}

	/**
	 * Returns how many ssc rows carry this title. Because title is unique, the result is 0 or 1.
	 */
	public int isAvailable(String title2) {
		DBAdapter dba = new DBAdapter(context);
		SQLiteDatabase db;
		Cursor c = null;
		int count = 0;
		try {
			db = dba.open();

			c = db.rawQuery("select date from ssc where title = ?", new String[] { title2 });

			if (c != null && c.getCount() != 0) {
				count = c.getCount();
			}
		} catch (SQLiteDatabaseLockedException e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			dba.close();
		}

		return count;
	}

	// This method will insert row into article cache

	public boolean insertRowIntoCache(Doc doc, String category, String subcategory) {
		// Inserts into the article cache, keyed by id plus the category pair. The same id under a
		// second pair is a new row. A repeat of the same triple returns false.
		Helper.log("...... category = " + category + " subcategory = " + subcategory);
		ContentValues cd = new ContentValues();
		cd.put(DBAdapter.ID, doc.ID);
		cd.put(DBAdapter.TITLE, doc.TITLE.replace("'", " "));
		cd.put(DATE, doc.PUBLISH_DATE);
		cd.put(DBAdapter.SUMMARY, doc.SUMMARY);
		cd.put(DELETE, "n");
		cd.put(CAT_TYPE, Constants.EMPTY);
		cd.put(_WHO, doc.WHO);
		cd.put(_WHAT, doc.WHAT);
		cd.put(_WHEN, doc.WHEN);
		cd.put(_WHERE, doc.WHERE);
		cd.put(_WHY, doc.WHY);
		cd.put(CAT_ID, category);
		cd.put(SUB_CAT_ID, subcategory);
		cd.put(_PATH, doc.PATH);
		cd.put(_INDEXED_TYPE, doc.INDEXED_TYPE);
		cd.put(_TAG, Constants.EMPTY);
		// A body that is null, empty or exactly "N/A" is stored as Constants.EMPTY. Any other body
		// is stored unchanged.
		if (doc.BODY != null && doc.BODY.length() != 0 && !doc.BODY.equals("N/A")) {
			cd.put(BODY, doc.BODY);
		} else {
			cd.put(BODY, Constants.EMPTY);
		}
		cd.put(_SHORT_NOTE, Constants.EMPTY);
		cd.put(CAT_TYPE, Constants.EMPTY);
		cd.put(LINK, Constants.EMPTY);
		cd.put(JWPLAYER_URL, doc.YOUTUBE_VIDEO_ID);

		cd.put(QUIZ_ID, doc.QUIZ_ID);

		return db.insert(DATABASE_TABLE_ARTICLE_CACHE, null, cd) != -1;

	}

	/**
	 * For TrendingDoc the summary fills both summary and _short_note, and the image goes into
	 * _big_imgae. An exception from insert is printed and reported as false.
	 */
	public boolean insertRowIntoCache(TrendingDoc doc, String category, String subcategory) {

		ContentValues cd = new ContentValues();
		cd.put(DBAdapter.TITLE, doc.title.replace("'", " "));
		cd.put(DBAdapter.ID, doc.id);
		cd.put(DATE, doc.publish_date);
		cd.put(DBAdapter.SUMMARY, doc.summary);
		cd.put(DELETE, "n");
		cd.put(CAT_TYPE, "");
		cd.put(_TAG, doc.tags);
		cd.put(_BIG_IMAGE, doc.big_image);
		cd.put(_SHORT_NOTE, doc.summary);
		cd.put(CAT_ID, category);
		cd.put(SUB_CAT_ID, subcategory);
		// ContentValues.put replaces the earlier _TAG entry, so a null tags value ends up stored
		// as Constants.EMPTY.
		cd.put(_TAG, doc.tags != null ? doc.tags : Constants.EMPTY);
		cd.put(BODY, Constants.EMPTY);

		cd.put(_WHO, Constants.EMPTY);
		cd.put(_WHAT, Constants.EMPTY);
		cd.put(_WHEN, Constants.EMPTY);
		cd.put(_WHERE, Constants.EMPTY);
		cd.put(_WHY, Constants.EMPTY);
		cd.put(QUIZ_ID, "");

		long insert = -1;
		try {
			insert = db.insert(DATABASE_TABLE_ARTICLE_CACHE, null, cd);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return insert != -1;
	}

	/**
	 * Deletes every cached article through a separate adapter. If this adapter's handle was open,
	 * the field is first set to null without closing it, so callers need open() again before using
	 * db. A null handle after a failed open is caught in finally.
	 */
	public void clearCache() {

		if (db != null && db.isOpen()) {
			db = null;
		}
		DBAdapter dba = new DBAdapter(context);
		SQLiteDatabase db = null;
		try {
			db = dba.open();

			db.delete(DATABASE_TABLE_ARTICLE_CACHE, null, null);
		} catch (SQLiteDatabaseLockedException e) {
		} finally {
			try {
				db.close();
				dba.close();
			} catch (NullPointerException e) {

			}
		}

	}

	/**
	 * Returns the cache rows for one category pair, or an empty list on no match or any error.
	 * Null arguments become the text "null" through String.valueOf.
	 */
	public ArrayList<Doc> retrieveFromCache(String category, String subcategory) {
		String query = "Select * from " + DATABASE_TABLE_ARTICLE_CACHE + " where " + CAT_ID + " = ? AND "
				+ SUB_CAT_ID + " = ?";

		ArrayList<Doc> itemContainer = new ArrayList<Doc>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query,
					new String[] { String.valueOf(category), String.valueOf(subcategory) });

			if (cursor != null) {
				Helper.log("Sql = " + cursor.getCount());

				cursor.moveToFirst();
				itemContainer = new ArrayList<Doc>();

				for (int i = 0; i < cursor.getCount(); i++) {

					Doc doc = new Doc();
					doc.TITLE = cursor.getString(cursor.getColumnIndex("title"));
					doc.PUBLISH_DATE = cursor.getString(cursor.getColumnIndex("date"));
					doc.PATH = cursor.getString(cursor.getColumnIndex("_path"));
					doc.INDEXED_TYPE = cursor.getString(cursor.getColumnIndex("indexed_type"));
					doc.SUMMARY = cursor.getString(cursor.getColumnIndex(SUMMARY));

					doc.YOUTUBE_VIDEO_ID = cursor.getString(cursor.getColumnIndex(JWPLAYER_URL));

					doc.QUIZ_ID = cursor.getString(cursor.getColumnIndex(QUIZ_ID));

					Helper.log(".....jwplayer url" + doc.YOUTUBE_VIDEO_ID);
					try {

						doc.ID = cursor.getString(cursor.getColumnIndex("id"));
						doc.WHO = cursor.getString(cursor.getColumnIndex(_WHO));
						doc.WHY = cursor.getString(cursor.getColumnIndex(_WHY));
						doc.WHAT = cursor.getString(cursor.getColumnIndex(_WHAT));
						doc.WHEN = cursor.getString(cursor.getColumnIndex(_WHEN));
						doc.WHERE = cursor.getString(cursor.getColumnIndex(_WHERE));

					} catch (Exception e) {
						System.out.println(e);
					}

					doc.BODY = cursor.getString(cursor.getColumnIndex(BODY));

					itemContainer.add(doc);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return itemContainer;
	}

	/**
	 * Maps the same cache rows onto TrendingDoc. Unlike retrieveFromCache, errors propagate, and
	 * the result is null only if rawQuery gives no cursor.
	 */
	public ArrayList<TrendingDoc> retrieveTrendingFromCache(String category, String subcategory) {

		String query = "Select * from " + DATABASE_TABLE_ARTICLE_CACHE + " where " + CAT_ID + " = ? AND "
				+ SUB_CAT_ID + " = ?";
		Helper.log("Sql = " + query);
		ArrayList<TrendingDoc> itemContainer = null;
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(category), String.valueOf(subcategory) });

		if (cursor != null) {
			Helper.log("Sql = " + cursor.getCount());
			cursor.moveToFirst();
			itemContainer = new ArrayList<TrendingDoc>();

			for (int i = 0; i < cursor.getCount(); i++) {

				TrendingDoc doc = new TrendingDoc();
				doc.title = cursor.getString(cursor.getColumnIndex(TITLE));
				doc.id = cursor.getString(cursor.getColumnIndex(ID));
				doc.publish_date = cursor.getString(cursor.getColumnIndex(DATE));
				doc.big_image = cursor.getString(cursor.getColumnIndex(_BIG_IMAGE));
				doc.tags = cursor.getString(cursor.getColumnIndex(_TAG));
				doc.summary = cursor.getString(cursor.getColumnIndex(SUMMARY));
				doc.body = cursor.getString(cursor.getColumnIndex(BODY));
				itemContainer.add(doc);
				cursor.moveToNext();
			}
		}
		if (cursor != null)
			cursor.close();
		return itemContainer;
	}

	/**
	 * Creates the read-flag row with isread "0". id is unique, so a later call for the same
	 * article returns false and leaves an existing "1" in place.
	 */
	public boolean insertRowIntoRead(Doc item) {

		ContentValues cd = new ContentValues();

		cd.put(ID, item.ID);
		cd.put(IS_READ, "0");

		return db.insert(DATABASE_TABLE_ARTICLE_READ, null, cd) != -1;

	}

	/**
	 * Returns the stored flag, or "0" when the id has no row or the query fails. For example, an
	 * article never passed to insertRowIntoRead reads as "0".
	 */
	public String isRead(String id) {
		Cursor c = null;
		String value = "0";

		try {
			c = db.rawQuery("select isread from " + DBAdapter.DATABASE_TABLE_ARTICLE_READ + " where id = ?",
					new String[] { id });

			if (c != null && c.getCount() != 0) {
				c.moveToFirst();
				value = c.getString(c.getColumnIndex(IS_READ));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}

		return value;
	}

	/**
	 * Only updates an existing row. If insertRowIntoRead was not called for this id, nothing
	 * changes, and isRead keeps returning "0".
	 */
	public void markRead(Doc item) {
		ContentValues cd = new ContentValues();
		cd.put(IS_READ, "1");

		try {
			int i = db.update(DATABASE_TABLE_ARTICLE_READ, cd, ID + " = ?", new String[] { String.valueOf(item.ID) });
			System.out.println("...... value = " + i);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Updates body for every cache row with this id, across all category pairs, since the unique
	 * key also includes the categories.
	 */
	public void upDateBody(Doc item) {
		ContentValues cd = new ContentValues();
		cd.put(BODY, item.BODY);
		
			int i = db.update(DATABASE_TABLE_ARTICLE_CACHE, cd, ID + " = ?", new String[] { String.valueOf(item.ID) });
			System.out.println("...... value = " + i);
		
	}

	/**
	 * Same update as markRead(Doc) but without a try block, so database errors reach the caller.
	 */
	public void markRead(TrendingDoc item) {

		ContentValues cd = new ContentValues();
		cd.put(IS_READ, "1");
		int i = db.update(DATABASE_TABLE_ARTICLE_READ, cd, ID + " = ?", new String[] { String.valueOf(item.id) });
		System.out.println("...... value = " + i);
	}
}
