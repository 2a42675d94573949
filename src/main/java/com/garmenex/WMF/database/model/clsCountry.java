/*
 * Holds one country's name in TW, EN and CN. CountryAdapter chooses among the three by language
 * index; the fields start null until set.
 */
package com.garmenex.WMF.database.model;

/**
 * A country's name in the three languages.
 */
public class clsCountry {
	private String mCountryNameTW;
	private String mCountryNameEN;
	private String mCountryNameCN;

	public String getCountryNameTW() {
		return mCountryNameTW;
	}

	public void setCountryNameTW(String pCountryNameTW) {
		mCountryNameTW = pCountryNameTW;
	}

	public String getCountryNameEN() {
		return mCountryNameEN;
	}

	public void setCountryNameEN(String pCountryNameEN) {
		mCountryNameEN = pCountryNameEN;
	}

	public String getCountryNameCN() {
		return mCountryNameCN;
	}

	public void setCountryNameCN(String pCountryNameCN) {
		mCountryNameCN = pCountryNameCN;
	}
}
