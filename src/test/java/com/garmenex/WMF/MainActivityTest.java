/*
 * Checks the phone main menu: it has seven rows, and tapping the first starts ExhibitorActivity
 * with "Exhibitors" as the "Title" extra.
 */
package com.garmenex.WMF;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garmenex.WMF.activity.ExhibitorActivity;
import com.garmenex.WMF.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void menuRowOpensItsFunctionWithTitle() {
		// setup drives the activity through create, start and resume, so the menu list is filled
		// before it is read.
		MainActivity oActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView oListView = (ListView) oActivity.findViewById(R.id.listView1);
		assertEquals(7, oListView.getAdapter().getCount());

		TestSupport.clickRow(oListView, 0);
		Intent oIntent = shadowOf(oActivity).getNextStartedActivity();
		assertEquals(ExhibitorActivity.class.getName(), oIntent.getComponent().getClassName());
		assertEquals("Exhibitors", oIntent.getStringExtra("Title"));
	}
}
