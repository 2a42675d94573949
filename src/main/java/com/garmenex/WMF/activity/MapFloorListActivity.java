package com.garmenex.WMF.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.fragment.MapFloorListFragment;
import com.garmenex.WMF.view.TitleView;

/**
 * Hosts a MapFloorListFragment in the shared activity_base container. Back handling from both the
 * title bar and the hardware key is handed to that fragment.
 */
public class MapFloorListActivity extends BaseActivity{
	public static String TAG = "MapFloorListActivity";

	public TitleView mTitleBarView;
	private Context mContext;
	private String mTitle = "";
	private MapFloorListFragment oMapFloorListFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_base);
		findView();
		setupView();	
	}
	
	private void findView() {
		mTitleBarView = (TitleView) findViewById(R.id.titleView1);
	}
	
	public void setupView(){
		mTitle = getIntent().getStringExtra("Title");
		// A null or empty title falls back to the plan title resource.
		if (TextUtils.isEmpty(mTitle)) {
			mTitleBarView.setTitle(R.string.title_plan);
		} else {
			mTitleBarView.setTitle(mTitle);
		}
		mTitleBarView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back press goes to the fragment instead of finishing here, so the fragment
				// controls what back does on this screen.
				oMapFloorListFragment.onBackPress();
			}
		});
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Kept in a field because both back paths call it.
		// A fragment restored with the saved state is kept and handled; only a first start adds one.
		oMapFloorListFragment = (MapFloorListFragment) fm.findFragmentByTag(MapFloorListFragment.TAG);
		if (oMapFloorListFragment == null) {
			oMapFloorListFragment = new MapFloorListFragment();
			ft.add(R.id.mainLayout, oMapFloorListFragment, MapFloorListFragment.TAG);
		}
		ft.commit();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key uses the same fragment handler as the title bar button. Every
		// other key keeps the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			oMapFloorListFragment.onBackPress();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
}
