/*
 * Checks the hall map screen: three halls are listed, and a hall row swaps the list for its floor
 * plan. Both the title bar's back button and the hardware back key swap the plan back for the
 * list. Only a back press while the list is already showing finishes the activity.
 */
package com.garmenex.WMF;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garmenex.WMF.activity.MapFloorListActivity;
import com.garmenex.WMF.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapFloorListTest {

	@Test
	public void hallShowsItsPlanAndBothBacksReturnToTheList() {
		MapFloorListActivity oActivity = TestSupport.open(1, MapFloorListActivity.class);
		ListView oList = (ListView) oActivity.findViewById(R.id.listView1);
		ImageView imgPlan = (ImageView) oActivity.findViewById(R.id.imgPlan);
		assertEquals(3, oList.getAdapter().getCount());
		assertEquals("Hall 2", oList.getAdapter().getItem(1).toString());

		TestSupport.clickRow(oList, 1);
		assertEquals(View.VISIBLE, imgPlan.getVisibility());
		assertEquals(View.GONE, oList.getVisibility());
		// The plan bitmap for the second hall is 320 pixels wide.
		assertEquals(320, ((BitmapDrawable) imgPlan.getDrawable()).getBitmap().getWidth());

		((TitleView) oActivity.findViewById(R.id.titleView1)).getChildAt(0).performClick();
		assertEquals(View.GONE, imgPlan.getVisibility());
		assertEquals(View.VISIBLE, oList.getVisibility());

		TestSupport.clickRow(oList, 0);
		KeyEvent oBack = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With a plan open, back closes the plan and keeps the activity alive.
		oActivity.onKeyDown(KeyEvent.KEYCODE_BACK, oBack);
		assertEquals(View.VISIBLE, oList.getVisibility());
		assertFalse(oActivity.isFinishing());

		oActivity.onKeyDown(KeyEvent.KEYCODE_BACK, oBack);
		assertTrue(oActivity.isFinishing());
		// Keys other than back are not consumed, so onKeyDown returns false.
		assertFalse(oActivity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
