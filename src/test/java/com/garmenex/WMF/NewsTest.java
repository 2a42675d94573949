/*
 * Checks the news list and its detail: three items, each row a map with "Date" and "Title" entries
 * and the newest first. A row click starts NewsDetailActivity, whose title and content views show
 * that item.
 */
package com.garmenex.WMF;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garmenex.WMF.activity.NewsActivity;
import com.garmenex.WMF.activity.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Test
	public void newsListedNewestFirstAndRowOpensItsDetail() {
		NewsActivity oActivity = TestSupport.open(2, NewsActivity.class);
		ListView oList = (ListView) oActivity.findViewById(R.id.listView1);
		assertEquals(3, oList.getAdapter().getCount());
		// The newest item is at position 0; the oldest, the fair dates announcement, is at
		// position 2.
		assertEquals("2027-06-20", ((Map<?, ?>) oList.getAdapter().getItem(0)).get("Date"));
		assertEquals("Fair dates announced", ((Map<?, ?>) oList.getAdapter().getItem(2)).get("Title"));

		// Row 1 is the middle item, the pre-registration notice checked below.
		TestSupport.clickRow(oList, 1);
		Intent oIntent = shadowOf(oActivity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), oIntent.getComponent().getClassName());
		NewsDetailActivity oDetail = TestSupport.rotated(NewsDetailActivity.class, oIntent);
		assertEquals("Visitor pre-registration opens", ((TextView) oDetail.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("Pre-registered visitors enter with their badge and skip the queue.",
				((TextView) oDetail.findViewById(R.id.txtContent)).getText().toString());
	}
}
