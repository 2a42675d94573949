/*
 * Reads every news row in one query into clsNews objects, then closes the cursor and the helper.
 */
package com.garmenex.WMF.database;

import android.content.Context;
import android.database.Cursor;

import com.garmenex.WMF.database.model.clsNews;

import java.util.ArrayList;
import java.util.List;

/**
 * The fair's news.
 */
public class NewsDBHelper {
	private DBHelper mDBHelper;

	public NewsDBHelper(Context context) {
		mDBHelper = new DBHelper(context);
	}

	/** All news, newest first. */
	public List<clsNews> getNewsList() {
		List<clsNews> ocolNews = new ArrayList<clsNews>();
		Cursor oCursor = mDBHelper.getReadableDatabase().rawQuery("SELECT NewsDate, TitleTW, TitleEN, TitleCN,"
				+ " ContentTW, ContentEN, ContentCN FROM News ORDER BY NewsDate DESC", null);
		while (oCursor.moveToNext()) {
			clsNews oclsNews = new clsNews();
			oclsNews.setNewsDate(oCursor.getString(0));
			// Columns 1–3 are the titles and 4–6 the contents, in TW, EN, CN order, matching the
			// language indexes. For example, i = 1 reads TitleEN at 2 and ContentEN at 5.
			for (int i = 0; i < 3; i++) {
				oclsNews.setTitle(i, oCursor.getString(1 + i));
				oclsNews.setContent(i, oCursor.getString(4 + i));
			}
			ocolNews.add(oclsNews);
		}
		oCursor.close();
		mDBHelper.close();
		return ocolNews;
	}
}
