/*
 * Shows the news list. onCreate loads the shared base layout, findView binds its title bar, and
 * setupView sets the title from the "Title" extra, makes the back button finish the activity and
 * places one news fragment, tagged "NewsFragment", in the mainLayout container.
 */
package com.garmenex.WMF.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.fragment.NewsFragment;
import com.garmenex.WMF.view.TitleView;

public class NewsActivity extends BaseActivity{ 
	public static final String TAG = "NewsActivity";
	
	private Context mContext;
	
	private TitleView titleView;
	private String mTitle;
	
	private NewsFragment mNewsFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		
		setContentView(R.layout.activity_base);
		
		findView();
		
		setupView();
	}
	
	private void findView() {
		titleView = (TitleView) findViewById(R.id.titleView1);
	}
	
	/**
	 * Needs titleView from findView, so it must run after it; run first, the setTitle call would
	 * throw a NullPointerException.
	 */
	private void setupView(){
		mTitle = getIntent().getStringExtra("Title");
		titleView.setTitle(mTitle);
		titleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 添加Fragment
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		mNewsFragment = new NewsFragment();
		// The tag "NewsFragment" is the key for finding this fragment later by tag.
		// A fragment restored with the saved state is kept; only a first start adds one.
		if (fm.findFragmentByTag("NewsFragment") == null) {
			ft.add(R.id.mainLayout, mNewsFragment, "NewsFragment");
		}
		// Committed on every call; on a restore the transaction is empty.
		ft.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
