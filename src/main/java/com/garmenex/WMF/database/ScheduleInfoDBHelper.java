/*
 * Reads, saves and deletes rows of ScheduleInfo, opening and closing the helper in each method.
 * save chooses between insert and update by the object's ScheduleID. It writes the new row ID back
 * into the object, so saving that object again updates the same row.
 */
package com.garmenex.WMF.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garmenex.WMF.database.model.clsScheduleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's meetings with exhibitors.
 */
public class ScheduleInfoDBHelper {
	private DBHelper mDBHelper;

	public ScheduleInfoDBHelper(Context context) {
		mDBHelper = new DBHelper(context);
	}

	/** All meetings, earliest first. */
	public List<clsScheduleInfo> getScheduleList() {
		List<clsScheduleInfo> ocolSchedules = new ArrayList<clsScheduleInfo>();
		// Sorts by the date and time strings. With the yyyy-MM-dd and HH:mm formats documented on
		// clsScheduleInfo, text order equals time order.
		Cursor oCursor = mDBHelper.getReadableDatabase().rawQuery(
				"SELECT ScheduleID, CompanyID, ExhibitorName, ScheduleDate, ScheduleTime, Note FROM ScheduleInfo"
						+ " ORDER BY ScheduleDate, ScheduleTime", null);
		while (oCursor.moveToNext()) {
			clsScheduleInfo oclsScheduleInfo = new clsScheduleInfo();
			oclsScheduleInfo.setScheduleID(oCursor.getInt(0));
			oclsScheduleInfo.setCompanyID(oCursor.getString(1));
			oclsScheduleInfo.setExhibitorName(oCursor.getString(2));
			oclsScheduleInfo.setScheduleDate(oCursor.getString(3));
			oclsScheduleInfo.setScheduleTime(oCursor.getString(4));
			oclsScheduleInfo.setNote(oCursor.getString(5));
			ocolSchedules.add(oclsScheduleInfo);
		}
		oCursor.close();
		mDBHelper.close();
		return ocolSchedules;
	}

	/** Inserts a new meeting (ScheduleID 0, which then gets its ID) or updates a saved one. */
	public void save(clsScheduleInfo pclsScheduleInfo) {
		// ScheduleID is left out of the values, so the database assigns it on insert and an update
		// never changes it.
		ContentValues oValues = new ContentValues();
		oValues.put("CompanyID", pclsScheduleInfo.getCompanyID());
		oValues.put("ExhibitorName", pclsScheduleInfo.getExhibitorName());
		oValues.put("ScheduleDate", pclsScheduleInfo.getScheduleDate());
		oValues.put("ScheduleTime", pclsScheduleInfo.getScheduleTime());
		oValues.put("Note", pclsScheduleInfo.getNote());
		SQLiteDatabase oDatabase = mDBHelper.getWritableDatabase();
		if (pclsScheduleInfo.getScheduleID() == 0) {
			// insert returns the new row ID, or -1 on failure, and that value is stored in the
			// object.
			pclsScheduleInfo.setScheduleID((int) oDatabase.insert("ScheduleInfo", null, oValues));
		} else {
			// If no row has this ID, the update changes nothing.
			oDatabase.update("ScheduleInfo", oValues, "ScheduleID = ?",
					new String[]{String.valueOf(pclsScheduleInfo.getScheduleID())});
		}
		mDBHelper.close();
	}

	public void delete(int pScheduleID) {
		// Deleting an unknown ID removes nothing.
		mDBHelper.getWritableDatabase().delete("ScheduleInfo", "ScheduleID = ?", new String[]{String.valueOf(pScheduleID)});
		mDBHelper.close();
	}

	public void chearAll() {
		// A null where clause deletes every row.
		mDBHelper.getWritableDatabase().delete("ScheduleInfo", null, null);
		mDBHelper.close();
	}
}
