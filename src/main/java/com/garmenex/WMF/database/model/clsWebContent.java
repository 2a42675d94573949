package com.garmenex.WMF.database.model;

/**
 * A text of the app's screens in the three languages.
 */
public class clsWebContent {
	private String[] mContent = new String[3];

	public String getContent(int pLanguage) {
		return mContent[pLanguage];
	}

	public void setContent(int pLanguage, String pContent) {
		mContent[pLanguage] = pContent;
	}
}
