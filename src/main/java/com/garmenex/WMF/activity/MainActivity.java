/*
 * Starts push registration, then on a pad hands off to PadMainActivity and closes; on a phone it
 * builds the menu list and opens one activity per row. The menu is three arrays matched by
 * position: ICONS, FUNCTIONS and the main_nav strings. The adapter sizes the list by main_nav, so
 * ICONS and FUNCTIONS need at least as many entries, in the same order.
 */
package com.garmenex.WMF.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garmenex.WMF.App;
import com.garmenex.WMF.GCMTools;
import com.garmenex.WMF.R;
import com.garmenex.WMF.adapter.NavListADT;
import com.garmenex.WMF.util.SystemMethod;
import com.garmenex.WMF.view.TitleView;

/**
 * The launcher: starts the push registration, then shows the main menu on a phone or opens
 * PadMainActivity on a pad. Each row opens its function with the row's name as "Title".
 */
public class MainActivity extends BaseActivity {

	/**
	 * Shared with PadMainActivity, which builds its own menu from these icons.
	 */
	public static final int[] ICONS = {R.drawable.main_01, R.drawable.main_02, R.drawable.main_03,
			R.drawable.main_04, R.drawable.main_05, R.drawable.main_06, R.drawable.main_07};

	/**
	 * Indexed by clicked row position. The seventh entry, index 6, is SettingActivity.
	 */
	private static final Class<?>[] FUNCTIONS = {ExhibitorActivity.class, MapFloorListActivity.class,
			NewsActivity.class, ScheduleActivity.class, RegisterActivity.class, SubscribeActivity.class,
			SettingActivity.class};

	private Context mContext;
	private TitleView titleView;
	private ListView mListView;
	private String[] mNavList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		sClsName = "Main";
		// Runs before the pad check, so registration happens on both phones and pads.
		new GCMTools(getApplicationContext()).register();

		// finish() does not stop onCreate, so the return is what keeps the phone layout from being
		// set up on a pad.
		if (SystemMethod.isPadDevice(mContext)) {
			startActivity(new Intent(mContext, PadMainActivity.class));
			finish();
			return;
		}
		// Uses the activity_setting layout. It must contain titleView1 and listView1 for findView
		// to work.
		setContentView(R.layout.activity_setting);
		findView();
		setupView();
	}

	private void findView() {
		titleView = (TitleView) findViewById(R.id.titleView1);
		mListView = (ListView) findViewById(R.id.listView1);
	}

	private void setupView() {
		titleView.setTitle(R.string.app_name);
		// The back button is disabled because this is the root menu.
		titleView.setEnabledBack(false);
		mNavList = getResources().getStringArray(R.array.main_nav);
		mListView.setAdapter(new NavListADT(mContext, ICONS, mNavList));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((App) getApplication()).sendTracker(FUNCTIONS[position].getSimpleName());
				// For example, row 2 opens NewsActivity with "Title" set to the third main_nav
				// string.
				Intent intent = new Intent(mContext, FUNCTIONS[position]);
				intent.putExtra("Title", mNavList[position]);
				startActivity(intent);
			}
		});
	}
}
