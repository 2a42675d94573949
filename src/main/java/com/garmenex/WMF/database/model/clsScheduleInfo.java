/*
 * Holds one meeting with an exhibitor, read and saved by ScheduleInfoDBHelper and passed as a
 * Parcelable. The ID decides whether save inserts or updates. Date and time are kept as text in
 * fixed formats, so sorting them as strings gives chronological order.
 */
package com.garmenex.WMF.database.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One meeting with an exhibitor. A ScheduleID of 0 means it is not saved yet.
 */
public class clsScheduleInfo implements Parcelable {
	/**
	 * Java starts this at 0, so a newly built object counts as unsaved until save stores the new
	 * row ID.
	 */
	private int mScheduleID;
	private String mCompanyID;
	private String mExhibitorName;
	private String mScheduleDate;
	private String mScheduleTime;
	private String mNote;

	public clsScheduleInfo() {
	}

	public int getScheduleID() {
		return mScheduleID;
	}

	public void setScheduleID(int pScheduleID) {
		mScheduleID = pScheduleID;
	}

	public String getCompanyID() {
		return mCompanyID;
	}

	public void setCompanyID(String pCompanyID) {
		mCompanyID = pCompanyID;
	}

	public String getExhibitorName() {
		return mExhibitorName;
	}

	public void setExhibitorName(String pExhibitorName) {
		mExhibitorName = pExhibitorName;
	}

	/** yyyy-MM-dd */
	public String getScheduleDate() {
		return mScheduleDate;
	}

	public void setScheduleDate(String pScheduleDate) {
		mScheduleDate = pScheduleDate;
	}

	/** HH:mm */
	public String getScheduleTime() {
		return mScheduleTime;
	}

	public void setScheduleTime(String pScheduleTime) {
		mScheduleTime = pScheduleTime;
	}

	public String getNote() {
		return mNote;
	}

	public void setNote(String pNote) {
		mNote = pNote;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the int first and then five strings; createFromParcel reads in the same order.
		dest.writeInt(mScheduleID);
		dest.writeString(mCompanyID);
		dest.writeString(mExhibitorName);
		dest.writeString(mScheduleDate);
		dest.writeString(mScheduleTime);
		dest.writeString(mNote);
	}

	public static final Parcelable.Creator<clsScheduleInfo> CREATOR = new Parcelable.Creator<clsScheduleInfo>() {
		@Override
		public clsScheduleInfo createFromParcel(Parcel source) {
			clsScheduleInfo oclsScheduleInfo = new clsScheduleInfo();
			oclsScheduleInfo.mScheduleID = source.readInt();
			oclsScheduleInfo.mCompanyID = source.readString();
			oclsScheduleInfo.mExhibitorName = source.readString();
			oclsScheduleInfo.mScheduleDate = source.readString();
			oclsScheduleInfo.mScheduleTime = source.readString();
			oclsScheduleInfo.mNote = source.readString();
			return oclsScheduleInfo;
		}

		@Override
		public clsScheduleInfo[] newArray(int size) {
			return new clsScheduleInfo[size];
		}
	};
}
