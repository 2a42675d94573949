package com.garmenex.WMF.database.model;

/**
 * A product category, region or hall, with its name in the language it was read in.
 */
public class clsCategory {
	private String mCategoryID;
	private String mName;

	public clsCategory(String pCategoryID, String pName) {
		mCategoryID = pCategoryID;
		mName = pName;
	}

	public String getCategoryID() {
		return mCategoryID;
	}

	public String getName() {
		return mName;
	}

	@Override
	public String toString() {
		return mName;
	}
}
