/*
 * Runs the app in a tablet configuration and checks that PadMainActivity keeps each screen in its
 * lyfragment container under one title bar. The tests cover the exhibitor drill-down and the way
 * back out, adding a meeting from the schedule, and the settings screen clearing favourites and
 * showing the terms page. Each test starts from MainActivity, which in this configuration starts
 * PadMainActivity and finishes itself. The helpers read the title from child 1 of mTitleView and
 * press back through onKeyDown, calling TestSupport.idle after each step.
 */
package com.garmenex.WMF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmenex.WMF.activity.MainActivity;
import com.garmenex.WMF.activity.PadMainActivity;
import com.garmenex.WMF.activity.SettingActivity;
import com.garmenex.WMF.database.ExhibitorDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A smallest width of 800dp is above the 600dp that SystemMethod.isPadDevice requires.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
public class PadMainActivityTest {

	private PadMainActivity mActivity;

	private ListView list(int pId) {
		TestSupport.idle();
		// The fragment in lyfragment changes with each step, so it is looked up again on every
		// call.
		View oFragmentView = mActivity.getSupportFragmentManager().findFragmentById(R.id.lyfragment).getView();
		return (ListView) oFragmentView.findViewById(pId);
	}

	private String title() {
		return ((TextView) mActivity.mTitleView.getChildAt(1)).getText().toString();
	}

	private void back() {
		mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TestSupport.idle();
	}

	private void startPad() {
		MainActivity oMainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// In this configuration MainActivity starts the pad activity and closes itself.
		assertEquals(PadMainActivity.class.getName(), shadowOf(oMainActivity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(oMainActivity.isFinishing());
		mActivity = Robolectric.buildActivity(PadMainActivity.class).setup().get();
	}

	@Test
	public void exhibitorWalkStaysInLyfragmentAndBackWalksOut() {
		startPad();
		TestSupport.clickRow((ListView) mActivity.findViewById(R.id.listView1), 0);
		assertEquals("Exhibitors", title());
		// Row 1 of the exhibitor menu is By Product Category.
		TestSupport.clickRow(list(R.id.listView1), 1);
		assertEquals("By Product Category", title());
		TestSupport.clickRow(list(R.id.listView1), 0);
		assertEquals("Garment Machinery", title());
		ListView oExhibitors = list(R.id.lstExhibitor);
		// Garment Machinery holds three exhibitors, and row 0 is the first of them.
		assertEquals(3, oExhibitors.getAdapter().getCount());
		TestSupport.clickRow(oExhibitors, 0);
		assertEquals("Exhibitor Detail", title());
		// The detail view is found on the activity itself, because the pad shows it inside
		// lyfragment.
		assertEquals("Apex Sewing Co.", ((TextView) mActivity.findViewById(R.id.txtName)).getText().toString());

		// Each back press steps up one screen: from the detail to the category, then to the
		// category menu.
		back();
		assertEquals("Garment Machinery", title());
		back();
		assertEquals("By Product Category", title());
		// The title bar's back button does the same as the back key.
		mActivity.mTitleView.getChildAt(0).performClick();
		TestSupport.idle();
		assertEquals("Exhibitors", title());
		// On the top screen of the walk the back button is hidden, and one more back key finishes
		// the activity.
		assertEquals(View.INVISIBLE, mActivity.mTitleView.getChildAt(0).getVisibility());
		back();
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void scheduleAddPicksAnExhibitorAndSavesTheMeeting() {
		startPad();
		// Menu row 3 opens the schedule, and btnAdd opens the exhibitor picker.
		TestSupport.clickRow((ListView) mActivity.findViewById(R.id.listView1), 3);
		mActivity.findViewById(R.id.btnAdd).performClick();
		// Row 1 of the sorted exhibitor list is Bravo Buttons, which becomes the meeting's name.
		TestSupport.clickRow(list(R.id.lstExhibitor), 1);
		assertEquals("Bravo Buttons", ((TextView) mActivity.findViewById(R.id.txtName)).getText().toString());
		mActivity.findViewById(R.id.btnSave).performClick();
		TestSupport.idle();
		ListView oMeetings = list(R.id.listView1);
		// Saving returns to the schedule, which now shows the one new meeting.
		assertEquals(1, oMeetings.getAdapter().getCount());
		assertTrue(oMeetings.getAdapter().getItem(0).toString().contains("Bravo Buttons"));
		assertEquals("Schedule", title());
	}

	@Test
	public void settingsClearDataAndShowTermsInsideThePad() {
		startPad();
		ListView oMenu = (ListView) mActivity.findViewById(R.id.listView1);
		assertEquals(7, oMenu.getAdapter().getCount());
		ExhibitorDBHelper oExhibitors = new ExhibitorDBHelper(mActivity);
		// Marks one exhibitor as a favourite so that clearing the data has something to remove.
		oExhibitors.setFavourite("E002", true);
		TestSupport.clickRow(oMenu, 6);
		// Settings open as a separate activity for a result, not inside lyfragment.
		Intent oIntent = shadowOf(mActivity).getNextStartedActivityForResult().intent;
		SettingActivity oSettings = Robolectric.buildActivity(SettingActivity.class, oIntent).setup().get();
		// Settings row 2 is answered with the positive button, after which the favourite search
		// comes back empty.
		SettingActivityTest.row(oSettings, 2, AlertDialog.BUTTON_POSITIVE);
		assertTrue(oExhibitors.SearchExhibitorList(1, null, null, null, true).isEmpty());

		// Row 4 finishes the settings with a result that the pad acts on.
		SettingActivityTest.row(oSettings, 4, 0);
		assertTrue(oSettings.isFinishing());
		// The settings' result intent is handed back by hand, as the platform would deliver it.
		shadowOf(mActivity).receiveResult(oIntent, Activity.RESULT_OK, shadowOf(oSettings).getResultIntent());
		TestSupport.idle();
		assertEquals("Terms of Use", title());
		WebView oWebView = (WebView) mActivity.findViewById(R.id.webView1);
		Object oPage = shadowOf(oWebView).getLastLoadDataWithBaseURL();
		View oBack = mActivity.mTitleView.getChildAt(0);
		// On the terms page itself the back button is hidden.
		assertEquals(View.INVISIBLE, oBack.getVisibility());
		// Following a link inside the page makes the back button visible.
		shadowOf(oWebView).getWebViewClient().shouldOverrideUrlLoading(oWebView, "http://www.expo-site.example/terms.html");
		assertEquals(View.VISIBLE, oBack.getVisibility());
		oBack.performClick();
		// Back loads the terms page again, so the last loaded data is a different object, and the
		// button hides again.
		assertNotSame(oPage, shadowOf(oWebView).getLastLoadDataWithBaseURL());
		assertEquals(View.INVISIBLE, oBack.getVisibility());
	}
}
