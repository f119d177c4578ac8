package com.landevia.ssc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

/**
 * Second helper of DBOffilneQuiz: open() calls createDataBase() first, which creates this
 * database file (version given to the constructor) when it is not there yet. It holds no tables.
 */
public class DataBaseHelperN extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "OFFILEQUIZ_COPY";
	private final Context context;

	public DataBaseHelperN(Context context, int version) {
		super(context, DATABASE_NAME, null, version);
		this.context = context;
	}

	/**
	 * Does nothing when the file exists; otherwise makes its folder and opens the database once,
	 * which creates it. Throws IOException when the folder can't be made.
	 */
	public void createDataBase() throws IOException {
		File file = context.getDatabasePath(DATABASE_NAME);
		if (file.exists()) {
			return;
		}
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("Unable to create " + dir);
		}
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
