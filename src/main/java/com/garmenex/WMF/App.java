/*
 * Sets up the app process. onCreate starts JPush push messaging and the crash handler, computes
 * display scaling, then copies the WebContent and Map asset trees into the folder given by
 * FileUtils.getFileRootDir, skipping files already there. sendTracker builds a Google Analytics
 * event from a category and an action, labels it with the current time in milliseconds, and sends
 * it through a new tracker on each call.
 */
package com.garmenex.WMF;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import sanvio.libs.util.CrashHandler;
import sanvio.libs.util.DisplayUtils;
import sanvio.libs.util.FileUtils;

public class App extends Application {
	public static int SearchIndustryCount = 0;

	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	public static final boolean IsBlackoutDate = true;

	/**
	 * Synchronized on the App instance, so calls from several threads send one at a time. The
	 * label is the current time in milliseconds written as decimal text.
	 */
	public synchronized void sendTracker(String clsName, String eventAction) {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		Tracker mGaTracker = analytics.newTracker(PROPERTY_ID);
		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
		eventBuilder.setCategory(clsName);
		eventBuilder.setAction(eventAction);
		eventBuilder.setLabel("" + new Date().getTime());
		mGaTracker.send(eventBuilder.build());
	}

	/**
	 * Sends the action "button_press" under the given category.
	 */
	public synchronized void sendTracker(String clsName) {
		sendTracker(clsName, "button_press");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("初始化了极光推送的sdk!!");
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		DisplayUtils.calculateScaling(this.getApplicationContext());
		// Both copies share one try. An IOException is only printed and startup goes on, but a
		// failure inside WebContent also skips the Map copy.
		try {
			copyAssets("WebContent");
			copyAssets("Map");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the shipped content under this assets folder into the content root, file by file,
	 * where it is not there yet.
	 */
	private void copyAssets(String pPath) throws IOException {
		// An empty list is taken to mean pPath is a file. Folders are walked depth first, and only
		// the leaf entries are copied.
		String[] arrNames = getAssets().list(pPath);
		if (arrNames.length > 0) {
			for (String strName : arrNames)
				copyAssets(pPath + "/" + strName);
			return;
		}
		// The root string is joined directly to the asset path, so it must end in a separator. For
		// example, "/data/x/" plus "Map/a.png" gives "/data/x/Map/a.png".
		File oFile = new File(FileUtils.getFileRootDir(this) + pPath);
		// An existing file is kept as it is, even if the asset has changed.
		if (oFile.exists())
			return;
		oFile.getParentFile().mkdirs();
		try (InputStream oInput = getAssets().open(pPath); OutputStream oOutput = new FileOutputStream(oFile)) {
			byte[] arrBuffer = new byte[8192];
			// Copies in 8 KB chunks until read reports the end of the stream.
			for (int intRead; (intRead = oInput.read(arrBuffer)) > 0; )
				oOutput.write(arrBuffer, 0, intRead);
		}
	}
}
