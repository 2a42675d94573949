/*
 * Hosts one exhibitor list fragment under a title bar whose text comes from the "Title" intent
 * extra. onCreate sets the shared base layout, then findView binds the title bar and setupView
 * fills it and adds the fragment to the mainLayout container, so findView must run first. The
 * title bar back button just closes the activity.
 */
package com.garmenex.WMF.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.fragment.MyExhibitorListFragment;
import com.garmenex.WMF.view.TitleView;

public class MyExhibitorListActivity extends BaseActivity {
	
	public static String TAG = "MyExhibitorListActivity";

	private TitleView mTitleBarView;
	private Context mContext;
	
	private String mTitle;
	
	private MyExhibitorListFragment oExhibitorListFragment;
	
	private FragmentManager fm;
	private FragmentTransaction ft;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		mContext = this;		
	 
		findView();
		setupView();	
		
		
	}
	
	private void findView() {
		mTitleBarView = (TitleView) findViewById(R.id.titleView1);	
	}
	 

	public void setupView(){
		mTitle = getIntent().getStringExtra("Title");
		// The extra is passed on as read, with no fallback text, so the bar shows whatever the
		// launching intent put under "Title".
		mTitleBarView.setTitle(mTitle);
		mTitleBarView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();
		
		
		oExhibitorListFragment = new MyExhibitorListFragment();
		// The tag string is the key for finding this fragment through the fragment manager.
		// A fragment restored with the saved state is kept; only a first start adds one.
		if (fm.findFragmentByTag("MyExhibitorListFragment") == null) {
			ft.add(R.id.mainLayout, oExhibitorListFragment, "MyExhibitorListFragment");
		}
		
		// Committed on every call; after a restore nothing was added, so the transaction commits
		// with no change.
		ft.commit();

		
	}
	
	
}
