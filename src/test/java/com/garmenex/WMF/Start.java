/*
 * Runs the main screen against OrganizerServer for a manual look, printing the title bar text and
 * each menu item's toString numbered from 1. The server starts before the activity so requests
 * made during setup reach it, and stops in finally so its proxy properties are restored even if
 * the screen fails.
 */
package com.garmenex.WMF;

import android.widget.ListView;
import android.widget.TextView;

import com.garmenex.WMF.activity.MainActivity;
import com.garmenex.WMF.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.OrganizerServer;

/**
 * Starts the app under Robolectric with the organizer's stand-in server, and prints the main
 * menu: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		OrganizerServer oServer = new OrganizerServer();
		oServer.start();
		try {
			MainActivity oActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
			TitleView oTitleView = (TitleView) oActivity.findViewById(R.id.titleView1);
			System.out.println("== " + ((TextView) oTitleView.getChildAt(1)).getText() + " ==");
			ListView oListView = (ListView) oActivity.findViewById(R.id.listView1);
			for (int i = 0; i < oListView.getAdapter().getCount(); i++)
				System.out.println((i + 1) + ". " + oListView.getAdapter().getItem(i));
		} finally {
			oServer.stop();
		}
	}
}
