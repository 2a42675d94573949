/*
 * Shows a CategoryListFragment for one category type below a title bar with a back button.
 * onCreate reads the type and the title from the launching intent. setupView then titles the bar,
 * falling back to the exhibitor string when the title is null or empty, and passes the type to the
 * fragment as the CategoryType argument.
 */
package com.garmenex.WMF.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.ExhibitorDBHelper;
import com.garmenex.WMF.fragment.CategoryListFragment;
import com.garmenex.WMF.view.TitleView;

public class CategoryListActivity extends BaseActivity {
	public static String TAG = "CategoryListActivity";
	private int mCategoryType = -1;

	private CategoryListFragment oCategoryListFragment;

	private TitleView mTitleBarView;

	private String mTitle;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		// Set before onResume runs, so BaseActivity reports this screen as "CategoryList".
		sClsName = "CategoryList";
		Intent intent = getIntent();
		if (intent != null) {
			// The type defaults to TYPE_INDUSTRY when the extra is absent. The field keeps -1 only when there
			// is no intent.
			mCategoryType = intent.getIntExtra("CategoryType", ExhibitorDBHelper.TYPE_INDUSTRY);
			mTitle = intent.getStringExtra("Title");
		}

		findView();
		setupView();
	}

	private void findView() {
		mTitleBarView = (TitleView) findViewById(R.id.titleView1);
	}

	/**
	 * Must run after findView, because it uses mTitleBarView.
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
		// A new fragment with its arguments is built on every call. When a restored fragment is
		// found, this one is never added.
		oCategoryListFragment = new CategoryListFragment();
		Bundle oArguments = new Bundle();
		oArguments.putInt("CategoryType", mCategoryType);
		oCategoryListFragment.setArguments(oArguments);

		// A fragment restored with the saved state is kept; only a first start adds one.
		if (fm.findFragmentByTag(CategoryListFragment.TAG) == null) {
			ft.add(R.id.mainLayout, oCategoryListFragment, CategoryListFragment.TAG);
		}
		ft.commit();
	}

	public void onDestroy() {
		super.onDestroy();

	}
}
