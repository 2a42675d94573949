/*
 * Checks what the app reports to OrganizerServer, started before and stopped after each test: the
 * device token sent at launch, the analytics hit for a menu click, the backend call's result, and
 * the single tracking record a hall search posts. Network work runs on other threads, so the tests
 * poll with waitFor.
 */
package com.garmenex.WMF;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.ListView;

import com.garmenex.WMF.activity.ExhibitorActivity;
import com.garmenex.WMF.activity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.OrganizerServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
	private OrganizerServer mServer = new OrganizerServer();

	@Before
	public void start() throws Exception {
		mServer.start();
	}

	@After
	public void stop() {
		mServer.stop();
	}

	@Test
	public void launcherRegistersTheDeviceToken() throws Exception {
		MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Registration runs on a background thread; the token must be the sender id and ANDROID_ID
		// joined by a colon.
		TestSupport.waitFor(() -> !mServer.getTokens().isEmpty());
		assertEquals("YOUR_GCM_SENDER_ID:" + Settings.Secure.getString(oMain.getContentResolver(),
				Settings.Secure.ANDROID_ID), mServer.getTokens().get(0));
		TestSupport.clickRow((ListView) oMain.findViewById(R.id.listView1), 6);
		// Clicking Settings must log a button_press event; get(0) takes the first hit logged under
		// that tag.
		String strHit = ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg;
		assertTrue(strHit, strHit.contains("category=SettingActivity") && strHit.contains("action=button_press"));

		GCMTools oTools = new GCMTools(RuntimeEnvironment.getApplication());
		// The result follows the server's answer: true for a token, false for an empty one, and
		// false once the server is stopped.
		assertTrue(oTools.sendRegistrationIdToBackend("token"));
		assertFalse(oTools.sendRegistrationIdToBackend(""));
		mServer.stop();
		assertFalse(oTools.sendRegistrationIdToBackend("token"));
		// Restarted so the @After stop has a running server to stop.
		mServer.start();
	}

	@Test
	public void hallSearchLeavesOneTrackingRecord() throws Exception {
		ExhibitorActivity oActivity = TestSupport.open(0, ExhibitorActivity.class);
		TestSupport.clickRow((ListView) oActivity.findViewById(R.id.listView1), 2);
		TestSupport.waitFor(() -> !mServer.getTrackingRecords().isEmpty());
		// Waits a little more so that a second post, if any, would arrive before the count of 1 is
		// checked.
		Thread.sleep(300);
		assertEquals(1, mServer.getTrackingRecords().size());
		JSONObject oRecord = new JSONObject(mServer.getTrackingRecords().get(0));
		assertEquals(100, oRecord.getInt("ID"));
		assertEquals("SearchByHall", oRecord.getString("Name"));
	}
}
