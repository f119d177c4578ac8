/*
 * Stores, reads and removes rows of the testType table, grouped by a TYPETITLE value. Each method
 * opens its own DBAdapter and closes it in a finally block. saveData inserts one Type under a
 * given TYPETITLE, getAllData rebuilds Type objects for one TYPETITLE, and deleteRows removes
 * every row for one TYPETITLE. Errors are printed or swallowed rather than thrown, so callers see
 * 0 or an empty list instead of an exception.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dto.Type;

import java.util.ArrayList;

public class TypeTestDBHandler
{

	/**
	 * Returns whatever insert gives back, or 0 when any exception or error is thrown; on those
	 * paths the finally block still closes the adapter.
	 */
	public static long saveData(Context cx, Type t, String TYPE)
	{
		long rows = 0;
		DBAdapter db = null;
		try 
		{
		db = new DBAdapter(cx);
		ContentValues cv = new ContentValues();
		cv.put("title", t.getTitle().replaceAll("'", "'"));
		cv.put("id", t.getTypeId());
		cv.put("TYPETITLE", TYPE.replaceAll("'", "'"));
		cv.put("description", t.getDisc().replaceAll("'", "'"));
		cv.put("quesCount", t.getCount());
		rows = db.open().insert("testType", null, cv);
		}
		catch (SQLiteDatabaseLockedException e) 
		{
			e.printStackTrace();
			return 0;
		} 
		catch (SQLiteConstraintException e) 
		{
			e.printStackTrace();
			return 0;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return 0;
		}
		catch (Throwable e)
		{
			return 0;
		}
		finally
		{
			if(db != null)
			{
				db.close();
			}
		}
		return rows;
	}

	/**
	 * Matches rows on TYPETITLE and maps the title, id, quesCount and description columns onto a
	 * new Type per row. Any exception leaves the list as it stood, so rows read before a failure
	 * are still returned.
	 */
	public static  ArrayList<Type> getAllData(Context cx, String type)
	{
		ArrayList<Type> al = new ArrayList<Type>();
		DBAdapter db = null;
		Cursor cr = null;
		{
			try 
			{
			db = new DBAdapter(cx);
			String query = "TYPETITLE=?";
			cr = db.open().query("testType", null, query, new String[] { type }, null, null, null);
			if(cr!=null)
			{
				cr.getCount();
				while(cr.moveToNext())
				{
					Type t = new Type();
					t.setTitle(cr.getString(cr.getColumnIndex("title")));
					t.setTypeId(cr.getString(cr.getColumnIndex("id")));
					t.setCount(cr.getString(cr.getColumnIndex("quesCount")));
					t.setDisc(cr.getString(cr.getColumnIndex("description")));
					al.add(t);
				}
			}
			}
			catch (SQLiteDatabaseLockedException e) 
			{
				e.printStackTrace();
			} 
			catch (SQLiteConstraintException e) 
			{
				e.printStackTrace();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			finally
			{
				// The cursor is closed before the adapter that produced it.
				if(cr != null)
				{
					cr.close();
				}
				if(db != null)
				{
					db.close();
				}
			}
		}
		return al;
	}

	/**
	 * Returns the count that delete reports for that TYPETITLE, or 0 on any error, so 0 can mean
	 * either no match or a failure.
	 */
	public static long deleteRows(Context cx, String type)
	{
		long rows = 0;
		DBAdapter db = null;
		try
		{
			db = new DBAdapter(cx);
			String where = "TYPETITLE=?";
			rows = db.open().delete("testType", where, new String[] { type });
		}
		catch (SQLiteDatabaseLockedException e) 
		{
			e.printStackTrace();
			return 0;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
		catch (Throwable e)
		{
			return 0;
		}
		finally
		{
			if(db != null)
			{
				db.close();
			}
		}
		return rows;
	}
}
