/*
 * Passes the intent's Country, Industry and Floor extras and the AddSchedule flag to an
 * ExhibitorListFragment shown under a title bar. onCreate copies these values and the title into
 * fields. setupView titles the bar, using the exhibitor string when the title is null or empty,
 * and forwards the four values to the fragment under the same keys.
 */
package com.garmenex.WMF.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.fragment.ExhibitorListFragment;
import com.garmenex.WMF.view.TitleView;

public class ExhibitorListActivity extends BaseActivity {
	public static String TAG = "ExhibitorListActivity";
	/**
	 * False unless the launching intent sets AddSchedule.
	 */
	private boolean mAddSchedule = false;
	private String mCountryID;
	private String mIndustry;
	private String mFloorID;
	private ExhibitorListFragment oExhibitorListFragment;

	private TitleView mTitleBarView;
	private String mTitle;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		Intent intent = getIntent();
		if (intent != null) {
			mAddSchedule = intent.getBooleanExtra("AddSchedule", false);
			// Each string stays null when its extra is absent, and that null also goes into the
			// fragment's arguments.
			mCountryID = intent.getStringExtra("Country");
			mIndustry = intent.getStringExtra("Industry");
			mFloorID = intent.getStringExtra("Floor");
			mTitle = intent.getStringExtra("Title");

		}

		findView();
		setupView();
	}

	private void findView() {
		mTitleBarView = (TitleView) findViewById(R.id.titleView1);
	}

	public void setupView() {
		if (TextUtils.isEmpty(mTitle)) {
			mTitleBarView.setTitle(R.string.title_exhibitor);
		} else {
			mTitleBarView.setTitle(mTitle);
		}
		mTitleBarView.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		oExhibitorListFragment = new ExhibitorListFragment();
		Bundle oArguments = new Bundle();
		oArguments.putBoolean("AddSchedule", mAddSchedule);
		oArguments.putString("Country", mCountryID);
		oArguments.putString("Industry", mIndustry);
		// Title is not forwarded; it only labels the bar.
		oArguments.putString("Floor", mFloorID);

		oExhibitorListFragment.setArguments(oArguments);
		// A fragment restored with the saved state is kept; only a first start adds one.
		if (fm.findFragmentByTag("ExhibitorListFragment") == null) {
			ft.add(R.id.mainLayout, oExhibitorListFragment, "ExhibitorListFragment");
		}
		ft.commit();
	}

}
