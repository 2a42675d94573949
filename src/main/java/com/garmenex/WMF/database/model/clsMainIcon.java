/*
 * Holds a main function's icon ID and its title per language, and can be passed as a Parcelable.
 * PadMainActivity forwards it as the "clsMainIcon" extra. writeToParcel and CREATOR must keep the
 * same order: the ID first, then the title array.
 */
package com.garmenex.WMF.database.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A main function: its icon ID (also the folder of its local pages) and its title per language.
 */
public class clsMainIcon implements Parcelable {
	private String mIconID;
	/**
	 * Three slots, one per language index 0..2.
	 */
	private String[] mTitle = new String[3];

	public clsMainIcon() {
	}

	public String getIconID() {
		return mIconID;
	}

	public void setIconID(String pIconID) {
		mIconID = pIconID;
	}

	public String getTitle(int pLanguage) {
		return mTitle[pLanguage];
	}

	public void setTitle(int pLanguage, String pTitle) {
		mTitle[pLanguage] = pTitle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mIconID);
		dest.writeStringArray(mTitle);
	}

	public static final Parcelable.Creator<clsMainIcon> CREATOR = new Parcelable.Creator<clsMainIcon>() {
		@Override
		public clsMainIcon createFromParcel(Parcel source) {
			clsMainIcon oclsMainIcon = new clsMainIcon();
			oclsMainIcon.mIconID = source.readString();
			// Replaces the default three-slot array with the array as written.
			oclsMainIcon.mTitle = source.createStringArray();
			return oclsMainIcon;
		}

		@Override
		public clsMainIcon[] newArray(int size) {
			return new clsMainIcon[size];
		}
	};
}
