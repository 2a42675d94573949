/*
 * Holds one news item: its date string plus a title and content for each of the three languages.
 * NewsDBHelper fills it and it can be passed as a Parcelable. The parcel order is date, titles,
 * contents, and createFromParcel must read them back in that same order.
 */
package com.garmenex.WMF.database.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news item: its date and its title and content per language.
 */
public class clsNews implements Parcelable {
	private String mNewsDate;
	/**
	 * Both arrays have three slots, indexed 0 = TW, 1 = EN, 2 = CN; any other index throws.
	 */
	private String[] mTitle = new String[3];
	private String[] mContent = new String[3];

	public clsNews() {
	}

	public String getNewsDate() {
		return mNewsDate;
	}

	public void setNewsDate(String pNewsDate) {
		mNewsDate = pNewsDate;
	}

	public String getTitle(int pLanguage) {
		return mTitle[pLanguage];
	}

	public void setTitle(int pLanguage, String pTitle) {
		mTitle[pLanguage] = pTitle;
	}

	public String getContent(int pLanguage) {
		return mContent[pLanguage];
	}

	public void setContent(int pLanguage, String pContent) {
		mContent[pLanguage] = pContent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mNewsDate);
		dest.writeStringArray(mTitle);
		dest.writeStringArray(mContent);
	}

	public static final Parcelable.Creator<clsNews> CREATOR = new Parcelable.Creator<clsNews>() {
		@Override
		public clsNews createFromParcel(Parcel source) {
			clsNews oclsNews = new clsNews();
			oclsNews.mNewsDate = source.readString();
			// The read order must match writeToParcel, because both arrays are string arrays and a
			// swap would go unnoticed.
			oclsNews.mTitle = source.createStringArray();
			oclsNews.mContent = source.createStringArray();
			return oclsNews;
		}

		@Override
		public clsNews[] newArray(int size) {
			return new clsNews[size];
		}
	};
}
