package com.garmenex.WMF.database.model;

/**
 * One section of the exhibitor list's side index: its sort label and its ordinal.
 */
public class clsSection {
	private String mLable;
	private int mSEQ;

	public clsSection(String pLable, int pSEQ) {
		mLable = pLable;
		mSEQ = pSEQ;
	}

	public String getLable() {
		return mLable;
	}

	public int getSEQ() {
		return mSEQ;
	}

	public void setSEQ(int pSEQ) {
		mSEQ = pSEQ;
	}
}
