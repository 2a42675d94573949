/*
 * Each method opens the database through DBHelper, reads or writes, then closes the helper, so no
 * connection is held between calls. The exhibitor query is built from optional filters, each
 * appended with a bound parameter. getIndexArray reruns that query to derive its sections. The
 * favourite flag is read and written by CompanyID.
 */
package com.garmenex.WMF.database;

import android.content.Context;
import android.database.Cursor;

import com.garmenex.WMF.database.model.clsCategory;
import com.garmenex.WMF.database.model.clsExhibitor;
import com.garmenex.WMF.database.model.clsSection;
import com.garmenex.WMF.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exhibitors, their favourite flag, and the product categories (type 1), regions (type 2) and
 * halls (type 3) they are listed under.
 */
public class ExhibitorDBHelper {
	/**
	 * The CategoryType values in the Category table, passed to getCategoryList.
	 */
	public static final int TYPE_INDUSTRY = 1;
	public static final int TYPE_COUNTRY = 2;
	public static final int TYPE_HALL = 3;

	private DBHelper mDBHelper;

	public ExhibitorDBHelper(Context context) {
		mDBHelper = new DBHelper(context);
	}

	/**
	 * The exhibitors of a product category, region and hall (a null filter takes any), or only the
	 * favourites, sorted by the language's sort label and then by name.
	 */
	public List<clsExhibitor> SearchExhibitorList(int pLanguage, String pIndustry, String pCountry, String pFloor,
			boolean pFavourite) {
		// pLanguage picks the column suffix; a value outside 0..2 throws
		// ArrayIndexOutOfBoundsException.
		String strLang = DBHelper.LANG[pLanguage];
		// The LEFT JOIN keeps exhibitors with no matching hall, with a null HallName. "1 = 1" lets
		// every filter be appended as " AND ...".
		StringBuilder oSQL = new StringBuilder("SELECT e.*, h.Name" + strLang
				+ " AS HallName FROM Exhibitor e LEFT JOIN Category h ON h.CategoryID = e.HallID WHERE 1 = 1");
		List<String> ocolArgs = new ArrayList<String>();
		// Each filter appends one ? and its value in the same order, so placeholders and args stay
		// aligned. For example, industry "5" and floor "H1" give two clauses and args ["5", "H1"].
		if (pIndustry != null) {
			oSQL.append(" AND e.CompanyID IN (SELECT CompanyID FROM ExhibitorIndustry WHERE CategoryID = ?)");
			ocolArgs.add(pIndustry);
		}
		if (pCountry != null) {
			oSQL.append(" AND e.CountryID = ?");
			ocolArgs.add(pCountry);
		}
		if (pFloor != null) {
			oSQL.append(" AND e.HallID = ?");
			ocolArgs.add(pFloor);
		}
		if (pFavourite)
			oSQL.append(" AND e.IsFavourite = 1");
		// The SQL order is only a starting point; Collections.sort with PinyinComparator sets the
		// final order. Because that sort is stable, ties keep the SQL name order.
		oSQL.append(" ORDER BY e.CompanyName").append(strLang);

		List<clsExhibitor> ocolExhibitors = new ArrayList<clsExhibitor>();
		Cursor oCursor = mDBHelper.getReadableDatabase().rawQuery(oSQL.toString(), ocolArgs.toArray(new String[0]));
		while (oCursor.moveToNext()) {
			clsExhibitor oclsExhibitor = new clsExhibitor();
			oclsExhibitor.setCompanyID(getString(oCursor, "CompanyID"));
			// Names and sort labels are read for all three languages whatever pLanguage is, but
			// the hall name only for pLanguage.
			for (int i = 0; i < DBHelper.LANG.length; i++) {
				oclsExhibitor.setCompanyName(i, getString(oCursor, "CompanyName" + DBHelper.LANG[i]));
				oclsExhibitor.setSort(i, getString(oCursor, "Sort" + DBHelper.LANG[i]));
			}
			oclsExhibitor.setBooth(getString(oCursor, "Booth"));
			oclsExhibitor.setHall(getString(oCursor, "HallName"));
			oclsExhibitor.setTel(getString(oCursor, "Tel"));
			oclsExhibitor.setEmail(getString(oCursor, "Email"));
			oclsExhibitor.setWebsite(getString(oCursor, "Website"));
			// Only 1 counts as a favourite; any other value reads as false.
			oclsExhibitor.setFavourite(oCursor.getInt(oCursor.getColumnIndex("IsFavourite")) == 1);
			ocolExhibitors.add(oclsExhibitor);
		}
		// Both the cursor and the helper are closed before the in-memory sort.
		oCursor.close();
		mDBHelper.close();
		Collections.sort(ocolExhibitors, new PinyinComparator(pLanguage));
		return ocolExhibitors;
	}

	/**
	 * The distinct sort labels of the same list, in its order, numbered from 0.
	 */
	public List<clsSection> getIndexArray(int pLanguage, String pIndustry, String pCountry, String pFloor,
			boolean pFavourite) {
		List<clsSection> ocolSections = new ArrayList<clsSection>();
		// Starts a new section only when the label differs from the previous row's. For example,
		// labels A, A, B, C give (A, 0), (B, 1), (C, 2). A label that reappears after a different
		// one would get a second section.
		for (clsExhibitor oclsExhibitor : SearchExhibitorList(pLanguage, pIndustry, pCountry, pFloor, pFavourite)) {
			String strSort = oclsExhibitor.getSort(pLanguage);
			if (ocolSections.isEmpty() || !ocolSections.get(ocolSections.size() - 1).getLable().equals(strSort))
				ocolSections.add(new clsSection(strSort, ocolSections.size()));
		}
		return ocolSections;
	}

	/**
	 * The product categories, regions or halls (TYPE_*) with their names in the language.
	 */
	public List<clsCategory> getCategoryList(int pCategoryType, int pLanguage) {
		List<clsCategory> ocolCategories = new ArrayList<clsCategory>();
		// Read by column position: 0 is the ID and 1 is the name in the language. Results are
		// ordered by SEQ.
		Cursor oCursor = mDBHelper.getReadableDatabase().rawQuery("SELECT CategoryID, Name" + DBHelper.LANG[pLanguage]
				+ " FROM Category WHERE CategoryType = ? ORDER BY SEQ", new String[]{String.valueOf(pCategoryType)});
		while (oCursor.moveToNext()) {
			ocolCategories.add(new clsCategory(oCursor.getString(0), oCursor.getString(1)));
		}
		oCursor.close();
		mDBHelper.close();
		return ocolCategories;
	}

	/**
	 * Stores 1 or 0. An unknown CompanyID updates no row.
	 */
	public void setFavourite(String pCompanyID, boolean pFavourite) {
		mDBHelper.getWritableDatabase().execSQL("UPDATE Exhibitor SET IsFavourite = ? WHERE CompanyID = ?",
				new Object[]{pFavourite ? 1 : 0, pCompanyID});
		mDBHelper.close();
	}

	public boolean isFavourite(String pCompanyID) {
		// True only when a row with that ID has the flag set; a missing ID gives false.
		Cursor oCursor = mDBHelper.getReadableDatabase().rawQuery("SELECT 1 FROM Exhibitor WHERE CompanyID = ? AND IsFavourite = 1",
				new String[]{pCompanyID});
		boolean bFavourite = oCursor.moveToFirst();
		oCursor.close();
		mDBHelper.close();
		return bFavourite;
	}

	public void clearFavourite() {
		// Resets the flag on every exhibitor.
		mDBHelper.getWritableDatabase().execSQL("UPDATE Exhibitor SET IsFavourite = 0");
		mDBHelper.close();
	}

	/**
	 * Looks columns up by name, so aliases in the query, such as HallName, must match.
	 */
	private static String getString(Cursor pCursor, String pColumn) {
		return pCursor.getString(pCursor.getColumnIndex(pColumn));
	}
}
