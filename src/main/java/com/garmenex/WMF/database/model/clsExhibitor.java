/*
 * Exhibitor model filled by ExhibitorDBHelper and passed between screens as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order, or values land in the wrong
 * fields.
 */
package com.garmenex.WMF.database.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An exhibitor. Names and sort labels are kept per language (0 = TW, 1 = EN, 2 = CN); the hall
 * name is the one of the language the list was read in.
 */
public class clsExhibitor implements Parcelable {
	private String mCompanyID;
	/**
	 * Both arrays have three slots, one per language index 0..2; any other index throws.
	 */
	private String[] mCompanyName = new String[3];
	private String[] mSort = new String[3];
	private String mBooth;
	private String mHall;
	private String mTel;
	private String mEmail;
	private String mWebsite;
	private boolean mFavourite;

	public clsExhibitor() {
	}

	public String getCompanyID() {
		return mCompanyID;
	}

	public void setCompanyID(String pCompanyID) {
		mCompanyID = pCompanyID;
	}

	public String getCompanyName(int pLanguage) {
		return mCompanyName[pLanguage];
	}

	public void setCompanyName(int pLanguage, String pName) {
		mCompanyName[pLanguage] = pName;
	}

	public String getSort(int pLanguage) {
		return mSort[pLanguage];
	}

	public void setSort(int pLanguage, String pSort) {
		mSort[pLanguage] = pSort;
	}

	/**
	 * Fixed-index shortcuts, equal to getSort(0), getSort(1) and getSort(2).
	 */
	public String getSortTW() {
		return mSort[0];
	}

	public String getSortEN() {
		return mSort[1];
	}

	public String getSortCN() {
		return mSort[2];
	}

	public String getBooth() {
		return mBooth;
	}

	public void setBooth(String pBooth) {
		mBooth = pBooth;
	}

	public String getHall() {
		return mHall;
	}

	public void setHall(String pHall) {
		mHall = pHall;
	}

	public String getTel() {
		return mTel;
	}

	public void setTel(String pTel) {
		mTel = pTel;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String pEmail) {
		mEmail = pEmail;
	}

	public String getWebsite() {
		return mWebsite;
	}

	public void setWebsite(String pWebsite) {
		mWebsite = pWebsite;
	}

	public boolean isFavourite() {
		return mFavourite;
	}

	public void setFavourite(boolean pFavourite) {
		mFavourite = pFavourite;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added or reordered here must be changed the same way in createFromParcel.
		dest.writeString(mCompanyID);
		dest.writeStringArray(mCompanyName);
		dest.writeStringArray(mSort);
		dest.writeString(mBooth);
		dest.writeString(mHall);
		dest.writeString(mTel);
		dest.writeString(mEmail);
		dest.writeString(mWebsite);
		dest.writeInt(mFavourite ? 1 : 0);
	}

	/**
	 * Android uses this CREATOR to rebuild the object from a Parcel.
	 */
	public static final Parcelable.Creator<clsExhibitor> CREATOR = new Parcelable.Creator<clsExhibitor>() {
		@Override
		public clsExhibitor createFromParcel(Parcel source) {
			clsExhibitor oclsExhibitor = new clsExhibitor();
			oclsExhibitor.mCompanyID = source.readString();
			// Replaces the default three-slot arrays with the arrays as they were written.
			oclsExhibitor.mCompanyName = source.createStringArray();
			oclsExhibitor.mSort = source.createStringArray();
			oclsExhibitor.mBooth = source.readString();
			oclsExhibitor.mHall = source.readString();
			oclsExhibitor.mTel = source.readString();
			oclsExhibitor.mEmail = source.readString();
			oclsExhibitor.mWebsite = source.readString();
			// The boolean travels as 1 or 0.
			oclsExhibitor.mFavourite = source.readInt() == 1;
			return oclsExhibitor;
		}

		@Override
		public clsExhibitor[] newArray(int size) {
			return new clsExhibitor[size];
		}
	};
}
