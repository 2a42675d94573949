// Stand-in for the Google Analytics tracker: logs the hit it was given, sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;

public class Tracker {
	public void send(Map<String, String> hit) {
		Log.i("GoogleAnalytics", String.valueOf(hit));
	}
}
