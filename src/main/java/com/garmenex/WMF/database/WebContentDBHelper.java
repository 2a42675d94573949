package com.garmenex.WMF.database;

import android.content.Context;
import android.database.Cursor;

import com.garmenex.WMF.database.model.clsWebContent;

/**
 * Texts of the app's screens in the three languages, by ID.
 */
public class WebContentDBHelper {
	private DBHelper mDBHelper;

	public WebContentDBHelper(Context context) {
		mDBHelper = new DBHelper(context);
	}

	/** The text in the language, or "" when there is none. */
	public String getContent(int pID, int pLanguage) {
		clsWebContent oclsWebContent = getWebContent(pID);
		return oclsWebContent == null ? "" : oclsWebContent.getContent(pLanguage);
	}

	/** The text in all languages, or null when there is none. */
	public clsWebContent getWebContent(int pID) {
		clsWebContent oclsWebContent = null;
		Cursor oCursor = mDBHelper.getReadableDatabase().rawQuery(
				"SELECT ContentTW, ContentEN, ContentCN FROM WebContent WHERE WebContentID = ?",
				new String[]{String.valueOf(pID)});
		if (oCursor.moveToFirst()) {
			oclsWebContent = new clsWebContent();
			for (int i = 0; i < 3; i++)
				oclsWebContent.setContent(i, oCursor.getString(i));
		}
		oCursor.close();
		mDBHelper.close();
		return oclsWebContent;
	}
}
