// Stand-in for Google Analytics: hands out trackers that only log their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics mInstance = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return mInstance;
	}

	public Tracker newTracker(String propertyId) {
		return new Tracker();
	}
}
