/*
 * Stores bookmarked items in one SQLite table, one row per unique title, with a deleteb flag that
 * marks rows for later removal. A caller constructs the adapter, calls open to get the writable
 * database through the nested helper, then inserts, lists, flags or deletes rows, and finally
 * calls close. Flagging takes two steps: updateValue sets the flag for a title, and the next call
 * to either list method that starts by deleting flagged rows removes them before reading.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dto.ItemModel;
import com.dto.NewItemModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/*
 * For bookmark
 */

public class DBAdapter {
		public static final String _ID = "_id";
		public static final String ID = "id";
		public static final String TITLE = "title";
		public static final String DATE = "date";
		public static final String LINK = "link";
		public static final String SUMMARY = "summary";
		/**
		 * Holds "n" on insert; rows set to "y" are removed by countselectionfromCheckbox and
		 * deleteEntryWithCheckbox.
		 */
		public static final String DELETE = "deleteb";							//special:y or n
		public static final String DATABASE_TABLE = "ssc";
		public static final String DATABASE_NAME = "JOSHSSCDB";
		public static final int DATABASE_VERSION = 2;
		private DatabaseHelper DBHelper;
		private SQLiteDatabase db;
		/**
		 * The unique constraint on title makes a second insert with the same title fail, and
		 * insertRow reports that failure as false.
		 */
		public static final String DATABASE_CREATE = "create table "+ DATABASE_TABLE +
				" ("+ _ID+ " integer primary key autoincrement," + ID + " text ," + 
				TITLE +" text not null unique,"+ DATE +" text not null,"+LINK+" text not null," +
				DELETE + " text not null," +
				SUMMARY +" text not null);";
		private final Context context;
	/**
	 * Drops the table without recreating it; like every method that uses db, it needs open to have
	 * been called first, because db is only assigned there.
	 */
	public void drop(){
		db.execSQL("DROP TABLE " + DATABASE_TABLE);
	}
	public DBAdapter(Context ctx)
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	public DBAdapter open() throws SQLException
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}
	public void close()
	{
		db.close();
	}
	public boolean insertRow(String title,String id,String date,String summary,String link)
	{

		ContentValues cv=new ContentValues();
		cv.put(TITLE,title);
		cv.put(ID,id);
		cv.put(DATE,date);
		cv.put(SUMMARY,summary);
		cv.put(LINK,link);
		cv.put(DELETE,"n");
		// insert returns the new row id, or -1 when the row is rejected, for example because the
		// title is already stored or a not-null column gets a null.
		long a=db.insert(DATABASE_TABLE, null, cv); 
		if(a==-1)
			return false;
		else
			return true;
	}
	public List<NewItemModel> retriveAll()
	{
		// Distinct over all columns, including the unique _id, so no rows are merged.
		Cursor cur=db.query(true, DATABASE_TABLE, null, null, null, null, null, null, null);
		cur.moveToFirst();
		NewItemModel itemModel;
		List<NewItemModel> itemModelList = new ArrayList<NewItemModel>();
		for(int i=0;i<cur.getCount();i++)
		{
			itemModel = new NewItemModel();
			itemModel.setTitle(cur.getString(cur.getColumnIndex(TITLE)));
			itemModel.setPublishDate(cur.getString(cur.getColumnIndex(DATE)));
			// If the id column is absent, getColumnIndex gives -1 and getString throws; the empty
			// catch leaves the id unset and lets the loop continue.
			try {
				itemModel.setId(cur.getString(cur.getColumnIndex(ID)));
			} catch (Exception e) {

			}
			itemModel.setDesc(cur.getString(cur.getColumnIndex(SUMMARY)));
			itemModel.setLink(cur.getString(cur.getColumnIndex(LINK)));
			itemModelList.add(itemModel);
			cur.moveToNext();			 
		}
		cur.close();
		return itemModelList;
	}
	public void deleteRow(String title)
	{
		try
		{
			// String.valueOf on a null title yields the text "null", so a null argument matches a
			// row titled "null" rather than no row.
			db.delete(DATABASE_TABLE,TITLE+"=?", new String[]{String.valueOf(title)});
		}
		catch(Exception e)
		{
			System.out.println(e);
		} 
	}
	public List<ItemModel> countselectionfromCheckbox()
	{
		// Removes rows flagged "y" by updateValue before the list is read, so the returned list
		// holds only rows still flagged "n".
		db.delete(DATABASE_TABLE,DELETE+"='y'", null);
		Cursor cur=db.query(true, DATABASE_TABLE, new String[]{_ID,TITLE,DATE,SUMMARY,LINK}, null, null, null, null, null, null);
		cur.moveToFirst();
		ItemModel itemModel;
		List<ItemModel> itemModelList = new ArrayList<ItemModel>();
		for(int i=0;i<cur.getCount();i++)
		{
			itemModel = new ItemModel();
			// Positional reads follow the projection: index 0 is _id and is skipped, so 1 to 4 are
			// title, date, summary and link; the summary becomes the body.
			itemModel.setTitle(cur.getString(1));
			itemModel.setPublishDate(cur.getString(2));
			itemModel.setBody(cur.getString(3));
			itemModel.setLink(cur.getString(4)); 
			itemModelList.add(itemModel);
			cur.moveToNext();			 
		}

		cur.close();
		return itemModelList;
	}
	public List<NewItemModel> deleteEntryWithCheckbox()
	{
		db.delete(DATABASE_TABLE,DELETE+"='y'", null);
		// Does the same flagged-row removal as countselectionfromCheckbox, but also reads the id
		// column and returns NewItemModel items.
		Cursor cur=db.query(true, DATABASE_TABLE, new String[]{_ID,ID,TITLE,DATE,SUMMARY,LINK}, null, null, null, null, null, null);
		cur.moveToFirst();
		NewItemModel itemModel;
		List<NewItemModel> itemModelList = new ArrayList<NewItemModel>();
		for(int i=0;i<cur.getCount();i++)
		{
			itemModel = new NewItemModel();
			itemModel.setTitle(cur.getString(cur.getColumnIndex(TITLE)));
			itemModel.setId(cur.getString(cur.getColumnIndex(ID)));
			itemModel.setPublishDate(cur.getString(cur.getColumnIndex(DATE)));
			itemModel.setDesc(cur.getString(cur.getColumnIndex(SUMMARY)));
			itemModel.setLink(cur.getString(cur.getColumnIndex(LINK))); 
			itemModelList.add(itemModel);
			cur.moveToNext();			 
		}

		cur.close();
		return itemModelList;
	}
	/**
	 * Sets the flag of every row with this title; passing "y" queues the row for removal by the
	 * next list call above.
	 */
	public void updateValue(String value,String title)
	{
		ContentValues args = new ContentValues();
		args.put(DELETE,value);
		db.update(DATABASE_TABLE,args,TITLE+"=?", new String[]{String.valueOf(title)});
	}
	public int getCount()
	{
		int i=0;
		try{
			// Errors are swallowed, so a failed query leaves the count at 0.
			Cursor cur=db.query(true, DATABASE_TABLE, new String[]{_ID,ID,TITLE,DATE,SUMMARY,LINK}, null, null, null, null, null, null);
			i = cur.getCount(); 

			cur.close();
		}catch(Exception e){}
		return i;
	}
	/**
	 * Returns how many rows have exactly this title, which the unique constraint keeps at 0 or 1;
	 * a query failure is printed and also yields 0.
	 */
	public int isAvailable(String title)
	{
		int number=0;
		Cursor c = null;
		try{
			c = db.rawQuery(
					"select "+DATE+" from " +
							DATABASE_TABLE + " where " + TITLE + " = ?", 
							new String[] { title });
			if (c.getCount() != 0)  {
				number = c.getCount();
			} 

		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
	}
	return number;
}
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		public DatabaseHelper(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL(DATABASE_CREATE);
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			try {
				// Adds the id column with default '' to tables created at version 1; if the column
				// already exists, the error is printed and the upgrade goes on.
				db.execSQL("ALTER TABLE "+DATABASE_TABLE+" ADD "+ID+" text "+" DEFAULT '' ");
			} catch (android.database.SQLException e) {
				System.out.println("e  bookmark"+e);
			}
		}
	}
	}
