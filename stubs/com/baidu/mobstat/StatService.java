// Stand-in for Baidu mobile statistics: logs page and event calls, sends nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	public static void onPageStart(Context context, String page) {
		Log.i("StatService", "onPageStart " + page);
	}

	public static void onPageEnd(Context context, String page) {
		Log.i("StatService", "onPageEnd " + page);
	}

	public static void onEvent(Context context, String eventId, String label, int acc) {
		Log.i("StatService", "onEvent " + eventId + " " + label + " " + acc);
	}
}
