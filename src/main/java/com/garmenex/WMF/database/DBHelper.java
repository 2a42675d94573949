package com.garmenex.WMF.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's one database, created on first use from assets/WMF.sql (schema and content).
 */
public class DBHelper extends SQLiteOpenHelper {
	/** Column suffix of each language: 0 = TW, 1 = EN, 2 = CN. */
	public static final String[] LANG = {"TW", "EN", "CN"};

	private Context mContext;

	public DBHelper(Context context) {
		super(context, "WMF.db", null, 1);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (InputStream oInputStream = mContext.getAssets().open("WMF.sql")) {
			String strScript = new Scanner(oInputStream, "UTF-8").useDelimiter("\\A").next();
			for (String strSQL : strScript.split(";\n")) {
				if (!strSQL.trim().isEmpty())
					db.execSQL(strSQL);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
