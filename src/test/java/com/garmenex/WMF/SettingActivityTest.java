/*
 * Checks the Settings screen, opened from main menu row 6: row 0 offers a list of web sites, row 1
 * a calendar insert behind a dialog, row 2 a wipe of favourites and meetings behind a dialog, and
 * rows 3 and 4 open the page screen with localized text. The row helper returns whatever activity
 * was started next, so null means the click started nothing. The page test also follows links and
 * steps back through them until the screen closes.
 */
package com.garmenex.WMF;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmenex.WMF.activity.SettingActivity;
import com.garmenex.WMF.activity.WebContentActivity;
import com.garmenex.WMF.database.ExhibitorDBHelper;
import com.garmenex.WMF.database.ScheduleInfoDBHelper;
import com.garmenex.WMF.database.model.clsScheduleInfo;
import com.garmenex.WMF.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/** Clicks a Settings row and answers its dialog with the button given (0 = none). */
	static Intent row(SettingActivity pActivity, int pRow, int pButton) {
		TestSupport.clickRow((ListView) pActivity.findViewById(R.id.listView1), pRow);
		// AlertDialog button ids are all nonzero constants, so 0 can stand for pressing no button.
		if (pButton != 0)
			ShadowAlertDialog.getLatestAlertDialog().getButton(pButton).performClick();
		TestSupport.idle();
		// Takes the next started intent off the queue, or null when nothing was started, so each
		// call sees only what this click started.
		return shadowOf(pActivity).getNextStartedActivity();
	}

	@Test
	public void webSitesRowOpensTheChosenSite() {
		SettingActivity oActivity = TestSupport.open(6, SettingActivity.class);
		// Row 0 starts nothing itself but shows a two-item list; choosing item 1 starts a VIEW
		// intent for that site's mobile address.
		row(oActivity, 0, 0);
		AlertDialog oDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, shadowOf(oDialog).getItems().length);
		shadowOf(oDialog).clickOnItem(1);
		Intent oIntent = shadowOf(oActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, oIntent.getAction());
		assertEquals("http://www.expo-site.example/mobile/", oIntent.getDataString());
	}

	@Test
	public void calendarRowAddsTheFairOnlyOnOk() {
		SettingActivity oActivity = TestSupport.open(6, SettingActivity.class);
		assertNull(row(oActivity, 1, AlertDialog.BUTTON_NEGATIVE));
		Intent oIntent = row(oActivity, 1, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_INSERT, oIntent.getAction());
		assertEquals("WMF Trade Fair", oIntent.getStringExtra(CalendarContract.Events.TITLE));
		// The begin and end extras are epoch milliseconds; formatting them in the default time
		// zone checks the fair opens at 09:00 and closes at 17:00 local time on the expected days.
		SimpleDateFormat oFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		assertEquals("2027-07-21 09:00", oFormat.format(oIntent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)));
		assertEquals("2027-07-24 17:00", oFormat.format(oIntent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)));
	}

	@Test
	public void clearRowClearsFavouritesAndMeetingsOnlyOnYes() {
		SettingActivity oActivity = TestSupport.open(6, SettingActivity.class);
		ExhibitorDBHelper oExhibitors = new ExhibitorDBHelper(oActivity);
		ScheduleInfoDBHelper oSchedules = new ScheduleInfoDBHelper(oActivity);
		oExhibitors.setFavourite("E002", true);
		oSchedules.save(new clsScheduleInfo());
		row(oActivity, 2, AlertDialog.BUTTON_NEGATIVE);
		// This search gives 1 with one favourite set and none after Yes, so it counts favourites;
		// answering No must leave both stores as they were.
		assertEquals(1, oExhibitors.SearchExhibitorList(1, null, null, null, true).size());
		assertEquals(1, oSchedules.getScheduleList().size());
		row(oActivity, 2, AlertDialog.BUTTON_POSITIVE);
		assertTrue(oExhibitors.SearchExhibitorList(1, null, null, null, true).isEmpty());
		assertTrue(oSchedules.getScheduleList().isEmpty());
	}

	@Test
	public void pageRowsShowTheirPageAndWalkBackThroughLinks() {
		RuntimeEnvironment.setQualifiers("zh-rTW");
		assertPage(row(TestSupport.open(6, SettingActivity.class), 3, 0), "About", "展會的導覽");
		RuntimeEnvironment.setQualifiers("en");
		WebContentActivity oActivity = assertPage(row(TestSupport.open(6, SettingActivity.class), 4, 0), "Terms of Use", "The information in this app");
		WebView oWebView = (WebView) oActivity.findViewById(R.id.webView1);
		String strLink = "http://www.expo-site.example/terms.html";
		// Kept to show below that going back reloads the page as a new load rather than leaving
		// the old one.
		Object oPage = shadowOf(oWebView).getLastLoadDataWithBaseURL();
		// An http link is consumed by the screen's client (true) and loaded in the same WebView.
		assertTrue(shadowOf(oWebView).getWebViewClient().shouldOverrideUrlLoading(oWebView, strLink));
		assertEquals(strLink, shadowOf(oWebView).getLastLoadedUrl());
		// From here Robolectric throws when an intent that no activity resolves is started, which
		// the tel: link's handling must survive.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(shadowOf(oWebView).getWebViewClient().shouldOverrideUrlLoading(oWebView, "tel:+886227255200"));
		View oBack = ((TitleView) oActivity.findViewById(R.id.titleView1)).getChildAt(0);
		// The first back returns from the followed link to the page text instead of finishing; the
		// second, with nothing left, closes the screen.
		oBack.performClick();
		assertNotSame(oPage, shadowOf(oWebView).getLastLoadDataWithBaseURL());
		assertFalse(oActivity.isFinishing());
		oBack.performClick();
		assertTrue(oActivity.isFinishing());

		// Started with a WebUrl extra, the page screen loads that address instead of its own text.
		Intent oIntent = new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class).putExtra("WebUrl", strLink);
		oActivity = Robolectric.buildActivity(WebContentActivity.class, oIntent).setup().get();
		assertEquals(strLink, shadowOf((WebView) oActivity.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	/**
	 * Rotates the started page screen, then checks the title in the title bar's second child and
	 * that the loaded HTML contains the given text.
	 */
	private static WebContentActivity assertPage(Intent pIntent, String pTitle, String pText) {
		WebContentActivity oActivity = TestSupport.rotated(WebContentActivity.class, pIntent);
		TitleView oTitleView = (TitleView) oActivity.findViewById(R.id.titleView1);
		assertEquals(pTitle, ((TextView) oTitleView.getChildAt(1)).getText().toString());
		WebView oWebView = (WebView) oActivity.findViewById(R.id.webView1);
		assertTrue(shadowOf(oWebView).getLastLoadDataWithBaseURL().data.contains(pText));
		return oActivity;
	}
}
