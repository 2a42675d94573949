// Stand-in for the JPush push service SDK: remembers the settings and logs, no real push.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
	private static boolean mDebug;

	public static void setDebugMode(boolean debug) {
		mDebug = debug;
	}

	public static void init(Context context) {
		Log.i("JPushInterface", "init, debug=" + mDebug);
	}
}
