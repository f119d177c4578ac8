/*
 * Holds quiz questions in a SQLite table, each with five options, an answer, a language, a
 * category and a date. open first calls createDataBase on a second helper and only then opens the
 * table through DatabaseHelper2, and close closes both helpers. Reading picks up to ten random
 * questions for a category and language, while the count and delete methods work on the whole
 * table or on rows by date, for example keeping only one date's rows.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrira.android.model.ItemModel_gk;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBOffilneQuiz {
	 /**
	  * These are instance fields, not static, which is why DatabaseHelper2 is an inner class: it
	  * reads DATABASE_NAME, CREATE_TABLE and DATABASE_TABLE from the enclosing object.
	  */
	 final String QUESTION = "question";
	 final String QID = "qid";
	 final String OPTION1 = "option1";
	 final String OPTION2 = "option2";
	 final String OPTION3 = "option3";
	 final String OPTION4 = "option4";
	 final String OPTION5 = "option5";
	 final String ANSWER = "answer";
	 final String LANGUAGE = "language";
	 final String CATEGORY = "category";
	 final String DATE = "date";
	 final String DATABASE_NAME = "OFFILEQUIZ";
	 final String DATABASE_TABLE = "data";
	 final int DATABASE_VERSION = 1;
	 final String CREATE_TABLE =   "create table "+ DATABASE_TABLE + "" +
			 "(_id integer primary key autoincrement," 
			 + QUESTION +" text not null ," 
			 + QID + " text not null ," 
			 + OPTION1+" text not null ,"
			+ OPTION2+" text not null ," 
			 + OPTION3+" text not null ," 
			 + OPTION4+" text not null ,"
			 + OPTION5+" text not null ," 
			 +ANSWER+ " text not null ,"
			 +LANGUAGE+" text not null ,"
			 +CATEGORY +" text not null ,"
			 +DATE +" text not null"+ ");";


	private DatabaseHelper2 DBHelper;
	private SQLiteDatabase db;
	private  DataBaseHelperN DBHelper_copy;
	private final Context context;
	private class DatabaseHelper2 extends SQLiteOpenHelper{
		public DatabaseHelper2(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL(CREATE_TABLE);
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE);
			onCreate(db); 
		}
	}

	public DBOffilneQuiz(Context ctx)
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper2(context);
		DBHelper_copy=new DataBaseHelperN(context, 1);
	}
	public void drop(){
		db.execSQL("DROP TABLE " + DATABASE_TABLE);
	}
	public DBOffilneQuiz open() throws SQLException
	{
		try {
			DBHelper_copy.createDataBase();
		} catch (IOException e) {
			// An IOException from createDataBase becomes an Error, which ordinary Exception
			// handlers do not catch, and db is left unassigned.
			throw new Error("Unable to create database");
		}
		db = DBHelper.getWritableDatabase();
		return this;
	}
	public void close()
	{
		DBHelper.close();
		DBHelper_copy.close();
	}
	public boolean insertRow(String question,String qid,String option1,String option2,
			String option3,String option4,String option5,String answer,String language,String category
			,String date)
	{
		ContentValues cv=new ContentValues();
		cv.put(QUESTION,question);
		cv.put(QID,qid);
		cv.put(OPTION1,option1);
		cv.put(OPTION2,option2);
		cv.put(OPTION3,option3);
		cv.put(OPTION4,option4);
		cv.put(OPTION5,option5);
		cv.put(ANSWER,answer);
		cv.put(LANGUAGE,language);
		cv.put(CATEGORY,category);
		cv.put(DATE,date);
		// Returns false when insert reports -1, for example when any value is null for the
		// not-null columns.
		long a=db.insert(DATABASE_TABLE, null, cv); 
		if(a==-1)
			return false;
		else 
			return true;
	}
	public List<ItemModel_gk> retriveAllWithLimit(String category,String language)
	{
		// Filters on both category and language, orders by random() and limits to "10", so each
		// call returns at most ten questions in a new order; distinct applies to the selected
		// columns, which exclude _id, so fully identical rows come back only once.
		Cursor cur=db.query(true, DATABASE_TABLE, new String[]{QUESTION,QID,OPTION1,OPTION2,OPTION3,OPTION4,OPTION5,ANSWER,CATEGORY},CATEGORY+" = ? AND "+
				LANGUAGE+" = ?", new String[]{String.valueOf(category), String.valueOf(language)}, null, null, "random()", "10");
		cur.moveToFirst();
		ItemModel_gk itemModel;
		List<ItemModel_gk> itemModelList = new ArrayList<ItemModel_gk>();
		for(int i=0;i<cur.getCount();i++)
		{
			itemModel = new ItemModel_gk();		
			// The indexes follow the projection order; the user's chosen answer starts empty for
			// each question.
			itemModel.setQuestion(cur.getString(0));
			itemModel.setQ_id(cur.getString(1));
			itemModel.setOption1(cur.getString(2));
			itemModel.setOption2(cur.getString(3));
			itemModel.setOption3(cur.getString(4));
			itemModel.setOption4(cur.getString(5));
			itemModel.setOption5(cur.getString(6));
			itemModel.setAnswer(cur.getString(7));
			itemModel.setYour_option("");
			itemModelList.add(itemModel);
			cur.moveToNext();			 

		}
		if (cur != null)
		{
			cur.close();
		}
		return itemModelList;
	}
	public int retriveCount()
	{
		// With distinct on the question column alone, rows that share the same question text count
		// once, so this is the number of different questions, not of rows.
		Cursor cur=db.query(true, DATABASE_TABLE, new String[]{QUESTION}, null,null, null, null, null, null);
		
		cur.moveToFirst();
		
		int count = cur.getCount();
		cur.close();
		return count;
	}
	public int retriveCountWithDate(String date)
	{
		// Gives the same distinct-question count, limited to rows whose date equals the given text
		// exactly.
		Cursor cur=db.query(true, DATABASE_TABLE, new String[]{QUESTION},DATE+"=?", new String[]{String.valueOf(date)}, null, null, null, null);
		
		cur.moveToFirst();
		int count = cur.getCount();
		cur.close();
		return count;
	}
	public void deleteRow()
	{
		try
		{
			db.delete(DATABASE_TABLE, null,null);
		}
		catch(Exception e)
		{
		}
	}
	public void deleteRowWithDateNotEqual(String date)
	{
		try
		{
			// Keeps only rows whose date equals the argument and deletes all others; errors are
			// swallowed as in deleteRow.
			db.delete(DATABASE_TABLE, DATE+"!=?", new String[]{String.valueOf(date)});
		}
		catch(Exception e)
		{
		}
	}

}
