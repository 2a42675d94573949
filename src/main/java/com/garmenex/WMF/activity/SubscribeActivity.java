/*
 * Shows the subscribe form. The title comes from the "Title" extra, and one subscribe fragment,
 * tagged "SubscribeFragment", is placed in the base layout's mainLayout container.
 */
package com.garmenex.WMF.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.fragment.SubscribeFragment;
import com.garmenex.WMF.util.SystemMethod;
import com.garmenex.WMF.view.TitleView;

public class SubscribeActivity extends BaseActivity{
	public static final String TAG = "SubscribeActivity";
	
	private Context mContext;
	
	private TitleView titleView;
	private String mTitle;
	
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
	 * Needs titleView from findView, so onCreate calls it second.
	 */
	private void setupView() {
		mTitle = getIntent().getStringExtra("Title");
		titleView.setTitle(mTitle);
		titleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard first, while this activity's window is still showing,
				// and then closes the screen.
				SystemMethod.hideSoftInput(SubscribeActivity.this);
				finish();
			}
		});
		// 添加Fragment
		 FragmentManager fm = getSupportFragmentManager();
		 FragmentTransaction ft = fm.beginTransaction();
		 SubscribeFragment oSubscribeFragment = new SubscribeFragment();
		 // A fragment restored with the saved state is kept; only a first start adds one.
		 if (fm.findFragmentByTag("SubscribeFragment") == null) {
			 ft.add(R.id.mainLayout, oSubscribeFragment , "SubscribeFragment");
		 }
		 // On a restore nothing was added, and the transaction commits with no change.
		 ft.commit();
	}
}
