package com.garmenex.WMF;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garmenex.WMF.activity.MainActivity;
import com.garmenex.WMF.activity.MapFloorListActivity;
import com.garmenex.WMF.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapFloorListTest {

	/** Starts the function of this main menu row as the menu does. */
	static <T extends Activity> T open(int pRow, Class<T> pClass) {
		MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.clickRow((ListView) oMain.findViewById(R.id.listView1), pRow);
		T oActivity = Robolectric.buildActivity(pClass, shadowOf(oMain).getNextStartedActivity()).setup().get();
		TestSupport.idle();
		return oActivity;
	}

	@Test
	public void hallShowsItsPlanAndBothBacksReturnToTheList() {
		MapFloorListActivity oActivity = open(1, MapFloorListActivity.class);
		ListView oList = (ListView) oActivity.findViewById(R.id.listView1);
		ImageView imgPlan = (ImageView) oActivity.findViewById(R.id.imgPlan);
		assertEquals(3, oList.getAdapter().getCount());
		assertEquals("Hall 2", oList.getAdapter().getItem(1).toString());

		TestSupport.clickRow(oList, 1);
		assertEquals(View.VISIBLE, imgPlan.getVisibility());
		assertEquals(View.GONE, oList.getVisibility());
		assertEquals(320, ((BitmapDrawable) imgPlan.getDrawable()).getBitmap().getWidth());

		((TitleView) oActivity.findViewById(R.id.titleView1)).getChildAt(0).performClick();
		assertEquals(View.GONE, imgPlan.getVisibility());
		assertEquals(View.VISIBLE, oList.getVisibility());

		TestSupport.clickRow(oList, 0);
		KeyEvent oBack = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		oActivity.onKeyDown(KeyEvent.KEYCODE_BACK, oBack);
		assertEquals(View.VISIBLE, oList.getVisibility());
		assertFalse(oActivity.isFinishing());

		oActivity.onKeyDown(KeyEvent.KEYCODE_BACK, oBack);
		assertTrue(oActivity.isFinishing());
	}
}
