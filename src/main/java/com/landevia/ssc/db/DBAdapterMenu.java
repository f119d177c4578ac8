/*
 * Keeps menu entries in their own SQLite database, each entry a label and URL with the time it was
 * inserted. The database handle is a static field, so every instance and the static
 * retrieveAllData share whichever handle open assigned last, and close on any instance closes it
 * for all of them. Callers can check how long ago the stored entries were written with
 * checkFor24Hrs, clear them with deleteRow and insert fresh ones.
 */
package com.landevia.ssc.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrira.android.model.ItemModelMenu;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class DBAdapterMenu {
	public static final String _ID = "_id";
	public static final String LABEL = "label";
	public static final String URL = "url";
	public static final String DATE = "date";
	public static final String DATABASE_TABLE = "menu";
	public static final String DATABASE_NAME = "MENU";
	public static final int DATABASE_VERSION = 2;
	public static final String DATABASE_CREATE = "create table "+ DATABASE_TABLE +
			" ("+ _ID+ " integer primary key autoincrement,"+ LABEL +" text not null ," +
			URL + " text not null, " +DATE + " datetime not null);";
	/**
	 * Static so that retrieveAllData can run without an instance; it stays null until some
	 * instance calls open.
	 */
	private static SQLiteDatabase db;
	public DBAdapterMenu(Context ctx)
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
	public void drop(){
		db.execSQL("DROP TABLE " + DATABASE_TABLE);
	}
	public DBAdapterMenu open() throws SQLException
	{

		db = DBHelper.getWritableDatabase();
		return this;
	}
	public void close()
	{
		db.close();
	}
	public void insertRow(String label,String url)
	{
		// SQLite's datetime('now') sets the timestamp as UTC text; String.valueOf turns a null
		// label or url into the text "null", so the not-null columns accept it.
		db.execSQL("INSERT INTO "+DATABASE_TABLE+"("+
				LABEL+","+URL+","+DATE+") VALUES(? , ?,datetime('now'))",
				new Object[]{String.valueOf(label), String.valueOf(url)}); 
	}
	public boolean checkFor24Hrs() 
	{
		// Subtracts the stored time from now in seconds and integer-divides by 3600, taking the
		// stored time from the row the subquery returns for _id above 1; 5400 seconds gives 1 and
		// true, and 3599 gives 0 and false.
		Cursor cur=db.rawQuery("SELECT ((strftime('%s','now') - strftime('%s',(select "+DATE+" from "+DATABASE_TABLE+" where _id>1)))/3600)", 
				null);
		cur.moveToFirst();		
		boolean result = cur.getInt(0)>=1;
		cur.close();
		return result;
	}
	public ArrayList<ItemModelMenu> retriveAll()
	{
		Cursor cur=db.query(true, DATABASE_TABLE, new String[]{_ID,LABEL,URL}, null, null, null, null, null, null);
		cur.moveToFirst();
		ItemModelMenu itemModel;
		ArrayList<ItemModelMenu> itemModelList = new ArrayList<ItemModelMenu>();
		for(int i=0;i<cur.getCount();i++)
		{
			itemModel = new ItemModelMenu();
			itemModel.setlabel(cur.getString(1));
			itemModel.seturl(cur.getString(2));
			itemModelList.add(itemModel);
			cur.moveToNext();			 
		}
		cur.close();
		return itemModelList;
	}
	public static  HashMap<String,String> retrieveAllData()
	{
		HashMap<String,String> hashmap=new HashMap<String, String>();
		Cursor cur=db.query(true, DATABASE_TABLE, new String[]{_ID,LABEL,URL}, null, null, null, null, null, null);
		cur.moveToFirst();
		for(int i=0;i<cur.getCount();i++)
		{
			// When a label appears twice, only the URL of the row read last is kept.
			hashmap.put(cur.getString(cur.getColumnIndex(LABEL)),cur.getString(cur.getColumnIndex(URL)));									 
			cur.moveToNext();			 
		}
		cur.close();
		return hashmap;
	}
	public int getCount()
	{
		int i=0;
		try{
			Cursor cur=db.query(true, DATABASE_TABLE, new String[]{_ID}, null, null, null, null, null, null);
			i = cur.getCount(); 
			cur.close();

		}catch(Exception e ){}
		return i;
	}
	public void deleteRow()
	{
		try
		{
			// A null where clause removes every row.
			db.delete(DATABASE_TABLE, null,null);
		}
		catch(Exception e)
		{
		}
	}

	private DatabaseHelper DBHelper;

	private final Context context;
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
			// Upgrading discards all stored entries and recreates the table empty.
			db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE);
			onCreate(db); 
		}
	}
}
