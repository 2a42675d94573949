/*
 * Shows a FloorListFragment under a title bar. The only intent value read is Title. setupView uses
 * it, or the exhibitor string when it is null or empty, and makes the back button finish the
 * activity.
 */
package com.garmenex.WMF.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.fragment.FloorListFragment;
import com.garmenex.WMF.view.TitleView;

public class FloorListActivity extends BaseActivity {
	public static String TAG = "FloorListActivity";

	private FloorListFragment oFloorListFragment;
	private TitleView mTitleBarView;
	private String mTitle;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		Intent intent = getIntent();
		if (intent != null) {
			mTitle = intent.getStringExtra("Title");
		}

		findView();
		setupView();
	}

	private void findView() {
		mTitleBarView = (TitleView) findViewById(R.id.titleView1);
	}

	/**
	 * Must run after findView, because it uses mTitleBarView. A second call would build another
	 * fragment, which the tag check then leaves out.
	 */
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
		oFloorListFragment = new FloorListFragment();
		// The Bundle stays empty. Setting it means the fragment's getArguments returns a Bundle
		// rather than null.
		Bundle oArguments = new Bundle();
		oFloorListFragment.setArguments(oArguments);
		// The fragment is added into mainLayout under FloorListFragment.TAG on a first start.
		// One restored with the saved state is kept.
		if (fm.findFragmentByTag(FloorListFragment.TAG) == null) {
			ft.add(R.id.mainLayout, oFloorListFragment, FloorListFragment.TAG);
		}
		ft.commit();
	}

	public void onDestroy() {
		super.onDestroy();

	}
}
