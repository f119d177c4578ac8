/*
 * Stores subcategory rows in a local SQLite table and reads them back, filtered by main category
 * and by one of three language columns. A caller builds an instance and calls open() to set the
 * static database handle, then inserts rows, checks the age of the stored data, and queries lists
 * for display or for spinners; close() releases the helper. Because the handle is static, every
 * instance and the static retriveURL share whichever database the last open() produced. Language
 * codes 1, 2 and 3 select the english, hindi and telugu name columns throughout.
 */
package com.landevia.ssc.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrira.android.model.ItemModelSubCat;

import java.sql.SQLException;
import java.util.ArrayList;

public class DBSubCategory {

	public static final String _ID = "_id";
	public static final String MAIN_CAT = "maincategory";
	public static final String SUB_CAT_URL = "url";
	public static final String SUB_CAT_NAME_ENG = "subcategorynameenglish";
	public static final String SUB_CAT_NAME_HND = "subcategorynamehindi";
	public static final String SUB_CAT_NAME_TEL = "subcategorynametelugu";
	public static final String DATE = "date";

	public static final String DATABASE_NAME = "SUBCATEGORY";
	public static final String DATABASE_TABLE = "subcatdata";
	public static final int DATABASE_VERSION = 1;

	/**
	 * Every column except _id is NOT NULL, so each insert must supply all five text values and the
	 * date.
	 */
	public static final String DATABASE_CREATE = "create table "
			+ DATABASE_TABLE + " ( " + _ID
			+ " integer primary key autoincrement, " + MAIN_CAT
			+ " text not null , " + SUB_CAT_URL + " text not null, "
			+ SUB_CAT_NAME_ENG + " text not null, " + SUB_CAT_NAME_HND
			+ " text not null, " + SUB_CAT_NAME_TEL + " text not null, " + DATE
			+ " datetime not null);";

	private final Context context;

	private DatabaseHelper DBHelper;
	/**
	 * Static, so it is set by any instance's open() and read by the static retriveURL; queries
	 * before any open() find it null.
	 */
	private static SQLiteDatabase db;

	public DBSubCategory(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Raising DATABASE_VERSION wipes all stored rows, because the table is dropped and
			// recreated empty rather than migrated.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);

		}
	}

	public void drop() {
		// Only the table goes, not the database file; SQLiteOpenHelper calls onCreate only when
		// the file is first created, so later inserts and queries need the table to exist again.
		db.execSQL("DROP TABLE " + DATABASE_TABLE);

	}

	public DBSubCategory open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		db = DBHelper.getReadableDatabase();
		return this;
	}

	public void close() {
		DBHelper.close();
	}

	public void insertRow(String main_cat, String url, String sub_cat_name_eng,
			String sub_cat_name_hnd, String sub_cat_name_tel) {
		// The date is filled by SQLite as UTC now. String.valueOf turns a null argument into the
		// text "null", so null names are stored as that word instead of failing the NOT NULL rule.
		db.execSQL("INSERT INTO " + DATABASE_TABLE + "(" + MAIN_CAT + ","
				+ SUB_CAT_URL + "," + SUB_CAT_NAME_ENG + "," + SUB_CAT_NAME_HND
				+ "," + SUB_CAT_NAME_TEL + "," + DATE + ") " + "VALUES"
				+ "(?, ?, ?, ?, ?,datetime('now'))",
				new Object[] { String.valueOf(main_cat), String.valueOf(url),
						String.valueOf(sub_cat_name_eng),
						String.valueOf(sub_cat_name_hnd),
						String.valueOf(sub_cat_name_tel) });
	}

	// True when at least one hour has passed since the stored date
	public boolean checkFor24Hours() {
		// The subquery takes the date of the first row it finds with _id above 1, and the
		// whole-second difference is integer-divided by 3600. For example, 5400 seconds gives 1,
		// so passed is true, while 3599 seconds gives 0. If no such row exists, the subquery and
		// the difference are NULL.
		Cursor cur = db
				.rawQuery(
						"SELECT ((strftime('%s','now') - strftime('%s',(select date from subcatdata where _id>1)))/(3600*1))",
						null);
		cur.moveToFirst();
		boolean passed = cur.getInt(0) >= 1;
		cur.close();
		if (passed) {
			return true;
		} else
			return false;
	}

	public ArrayList<ItemModelSubCat> retriveAllWithCat(String cat, int language) {

		Cursor cur = null;
		ArrayList<ItemModelSubCat> itemModelList = new ArrayList<ItemModelSubCat>();

		// A name stored as the literal text 'NA' in the chosen language column hides that row for
		// that language only.
		switch (language) {
		case 1:
			cur = db.query(true, DATABASE_TABLE, new String[] { _ID,
					SUB_CAT_NAME_ENG, SUB_CAT_NAME_HND, SUB_CAT_NAME_TEL,
					SUB_CAT_URL }, MAIN_CAT + " = ? AND "
					+ SUB_CAT_NAME_ENG + " != 'NA' ",
					new String[] { String.valueOf(cat) }, null, null, null,
					null);
			break;
		case 2:
			cur = db.query(true, DATABASE_TABLE, new String[] { _ID,
					SUB_CAT_NAME_ENG, SUB_CAT_NAME_HND, SUB_CAT_NAME_TEL,
					SUB_CAT_URL }, MAIN_CAT + " = ? AND "
					+ SUB_CAT_NAME_HND + " != 'NA' ",
					new String[] { String.valueOf(cat) }, null, null, null,
					null);
			break;
		case 3:
			cur = db.query(true, DATABASE_TABLE, new String[] { _ID,
					SUB_CAT_NAME_ENG, SUB_CAT_NAME_HND, SUB_CAT_NAME_TEL,
					SUB_CAT_URL }, MAIN_CAT + " = ? AND "
					+ SUB_CAT_NAME_TEL + " != 'NA' ",
					new String[] { String.valueOf(cat) }, null, null, null,
					null);
			break;
		}
		if (cur != null) {
			cur.moveToFirst();
		}

		for (int i = 0; i < cur.getCount(); i++) {
			ItemModelSubCat itemModel = new ItemModelSubCat();
			itemModel.setSubcategorynameenglish(cur.getString(cur
					.getColumnIndex("subcategorynameenglish")));
			itemModel.setSubcategorynamehindi(cur.getString(cur
					.getColumnIndex("subcategorynamehindi")));
			itemModel.setSubcategorynametelugu(cur.getString(cur
					.getColumnIndex("subcategorynametelugu")));
			// The model's id field receives the url column, not _id.
			itemModel.setId(cur.getString(cur.getColumnIndex("url")));
			itemModelList.add(itemModel);
			cur.moveToNext();
		}
		cur.close();
		return itemModelList;
	}

	public ArrayList<ItemModelSubCat> retriveCategories(String cat, int language) {

		Cursor cur = null;

		// Only language 1 filters by cat; codes 2 and 3 read every row of the table.
		switch (language) {
		case 1:
			cur = db.query(true, DATABASE_TABLE,
					new String[] { SUB_CAT_NAME_ENG, SUB_CAT_NAME_HND, SUB_CAT_NAME_TEL, SUB_CAT_URL }, MAIN_CAT + "= ?",
					new String[] { String.valueOf(cat) }, null, null, null,
					null);
			break;
		case 2:
			cur = db.query(true, DATABASE_TABLE,
					new String[] { SUB_CAT_NAME_ENG, SUB_CAT_NAME_HND, SUB_CAT_NAME_TEL, SUB_CAT_URL }, null, null, null, null, null,
					null);
			break;
		case 3:
			cur = db.query(true, DATABASE_TABLE,
					new String[] { SUB_CAT_NAME_ENG, SUB_CAT_NAME_HND, SUB_CAT_NAME_TEL, SUB_CAT_URL }, null, null, null, null, null,
					null);
			break;
		}
		if (cur != null) {
			cur.moveToFirst();
		}
		ArrayList<ItemModelSubCat> itemModelList = new ArrayList<ItemModelSubCat>();
		for (int i = 0; i < cur.getCount(); i++) {
			ItemModelSubCat itemModel = new ItemModelSubCat();
			itemModel.setSubcategorynameenglish(cur.getString(cur
					.getColumnIndex("subcategorynameenglish")));
			itemModel.setSubcategorynamehindi(cur.getString(cur
					.getColumnIndex("subcategorynamehindi")));
			itemModel.setSubcategorynametelugu(cur.getString(cur
					.getColumnIndex("subcategorynametelugu")));
			itemModel.setId(cur.getString(cur.getColumnIndex("url")));

			itemModelList.add(itemModel);
			cur.moveToNext();

		}

		return itemModelList;
	}

	/**
	 * The count comes from DISTINCT _id, which is every row since _id is unique. Any failure, such
	 * as a missing table, is swallowed and reported as 0.
	 */
	public int getCount() {
		int i = 0;
		try {
			Cursor cur = db.query(true, DATABASE_TABLE, new String[] { _ID },
					null, null, null, null, null, null);

			if (cur != null) {
				i = cur.getCount();
			}

		} catch (Exception e) {

		}
		return i;

	}

	/**
	 * Matches the given name against the chosen language column and returns the url of the first
	 * match, or an empty string when nothing matches or the code is not 1 to 3.
	 */
	public static String retriveURL(String subcat, int language) {
		String url = "";
		Cursor cur = null;

		switch (language) {
		case 1:
			cur = db.query(true, DATABASE_TABLE, new String[] { SUB_CAT_URL },
					SUB_CAT_NAME_ENG + " = ? ",
					new String[] { String.valueOf(subcat) }, null,
					null, null, null);
			break;
		case 2:
			cur = db.query(true, DATABASE_TABLE, new String[] { SUB_CAT_URL },
					SUB_CAT_NAME_HND + " = ? ",
					new String[] { String.valueOf(subcat) }, null,
					null, null, null);
			break;
		case 3:
			cur = db.query(true, DATABASE_TABLE, new String[] { SUB_CAT_URL },
					SUB_CAT_NAME_TEL + " = ? ",
					new String[] { String.valueOf(subcat) }, null,
					null, null, null);
			break;
		}

		if (cur != null) {
			if (cur.moveToFirst()) {
				url = cur.getString(cur.getColumnIndex("url"));
			}
			cur.close();
		}
		return url;

	}
	
	public ArrayList<String> retriveCategoriesSpinner(String cat, int language) {
		Cursor cur = null;
		ArrayList<String> itemModelList = new ArrayList<String>();
		switch (language) {
		case 1:
			cur = db.query(true, DATABASE_TABLE,
					new String[] { SUB_CAT_NAME_ENG }, MAIN_CAT + "= ? AND "+ SUB_CAT_NAME_ENG + " != 'NA' ",
					new String[] { String.valueOf(cat) },
					null, null, null, null);
			break;
		case 2:
			cur = db.query(true, DATABASE_TABLE,
					new String[] { SUB_CAT_NAME_HND }, MAIN_CAT + "= ? AND "+ SUB_CAT_NAME_HND + " != 'NA' ",
					new String[] { String.valueOf(cat) },
					null, null, null, null);
			break;
		case 3:
			cur = db.query(true, DATABASE_TABLE,
					new String[] { SUB_CAT_NAME_TEL }, MAIN_CAT + "= ? AND "+ SUB_CAT_NAME_TEL + " != 'NA' ",
					new String[] { String.valueOf(cat) },
					null, null, null, null);
			break;
		}
		
		if (cur != null) {
			cur.moveToFirst();
		}
		
		// The first element is always a prompt, either localized to the chosen language or "None"
		// when nothing matched, so the list holds one more element than there are names, and real
		// names start at index 1.
		if(cur.getCount() > 0){
			switch (language) {
			case 1:
				itemModelList.add("Select Subcategory");
				break;
			case 2:
				itemModelList.add("उपश्रेणी का चयन करे");
				break;
			case 3:
				itemModelList.add("ఎంచుకోండి ఉపవిభాగం");
				break;


			}
			
		}
		else itemModelList.add("None");
		for (int i = 0; i < cur.getCount(); i++) {
			itemModelList.add(cur.getString(0));
			cur.moveToNext();
		}
		cur.close();
		return itemModelList;
	}

	public ArrayList<String> distinctCAT() {
		// DISTINCT together with GROUP BY on the same column yields each main category once.
		Cursor c = db.query(true, DATABASE_TABLE, new String[] { MAIN_CAT },
				null, null, MAIN_CAT, null, null, null);
		if (c != null) {
			c.moveToFirst();
		}
		ArrayList<String> al = new ArrayList<String>();
		// Index 0 is the placeholder prompt, so a spinner's real categories begin at position 1.
		al.add("Select Category");
		for (int i = 0; i < c.getCount(); i++) {
			al.add(c.getString(0));
			c.moveToNext();
		}
		c.close();
		return al;

	}

	public void deleteRow() {
		try {
			// A null where clause deletes every row but keeps the table; errors are ignored
			// silently.
			db.delete(DATABASE_TABLE, null, null);
		} catch (Exception e) {

		}
	}

}
