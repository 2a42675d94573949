/*
 * Shows an ExhibitorNavFragment under a title bar. The bar's text comes from the intent's Title
 * extra, and its back button finishes the activity. The fragment gets no arguments.
 */
package com.garmenex.WMF.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.fragment.ExhibitorNavFragment;
import com.garmenex.WMF.view.TitleView;

public class ExhibitorActivity extends BaseActivity {
	public static final String TAG = "ExhibitorActivity";
	private FragmentManager fm;
	private FragmentTransaction ft;

	private Context mContext;

	private TitleView titleView;

	private String mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		mContext = this;
		titleView = (TitleView) findViewById(R.id.titleView1);
		// A missing Title extra gives null, which goes to setTitle unchanged. There is no fallback
		// string here.
		mTitle = getIntent().getStringExtra("Title");
		titleView.setTitle(mTitle);
		titleView.setOnBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();
		// Built on every create. It is dropped if a restored fragment already exists.
		ExhibitorNavFragment oExhibitorNavFragment = new ExhibitorNavFragment();
		// The fragment is added into mainLayout on a first start, under the tag
		// ExhibitorNavFragment. One restored with the saved state is kept.
		if (fm.findFragmentByTag("ExhibitorNavFragment") == null) {
			ft.add(R.id.mainLayout, oExhibitorNavFragment, "ExhibitorNavFragment");
		}
		ft.commit();

	}

}
