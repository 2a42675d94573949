/*
 * Opens the agenda editing screen. onCreate reads the "CompanyID" and "ExhibitorName" string
 * extras and the "ScheduleInfo" parcelable from the intent. setupView passes all three to a
 * ScheduleEditFragment through its arguments, then adds the fragment to the mainLayout container
 * of the shared base layout. The title is fixed to the agenda string resource, and the back button
 * finishes the activity.
 */
package com.garmenex.WMF.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.model.clsScheduleInfo;
import com.garmenex.WMF.fragment.ScheduleEditFragment;
import com.garmenex.WMF.view.TitleView;

public class ScheduleEditActivity extends BaseActivity{
	
	private TitleView titleView;
	
	private String mExhibitorName;
	private String mCompanyID;
	private clsScheduleInfo mClsScheduleInfo;
	private FragmentManager fm;
	private FragmentTransaction ft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_base);
		
		Intent intent = getIntent();
		if(intent != null) {
			mCompanyID = intent.getStringExtra("CompanyID");
			// A null or empty extra becomes "", so the fragment never gets a null string argument
			// from here. If the intent itself is null, both strings stay null.
			if(TextUtils.isEmpty(mCompanyID)) {
				mCompanyID="";
			}
			mExhibitorName = intent.getStringExtra("ExhibitorName");
			if(TextUtils.isEmpty(mExhibitorName)) {
				mExhibitorName="";
			}
			// No default is set here, so a missing "ScheduleInfo" extra reaches the fragment as a
			// null parcelable.
			mClsScheduleInfo = intent.getParcelableExtra("ScheduleInfo");
		}
			
		findView();		
		setupView();
	}
		
	private void findView() {
		titleView = (TitleView) findViewById(R.id.titleView1);
	}
	
	private void setupView() {
		titleView.setTitle(R.string.title_agenda);
		titleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			} 
		});
				
		// 添加fragmet
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();
		ScheduleEditFragment oFragment = new ScheduleEditFragment();
		
		Bundle arguments = new Bundle();
		arguments.putString("ExhibitorName", mExhibitorName);
		arguments.putString("CompanyID", mCompanyID);
		arguments.putParcelable("ScheduleInfo", mClsScheduleInfo);
		oFragment.setArguments(arguments);
		
		// A fragment restored with the saved state is kept; only a first start adds one.
		if (fm.findFragmentByTag("ScheduleEditFragment") == null) {
			ft.add(R.id.mainLayout, oFragment, "ScheduleEditFragment");
		}
		ft.commit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
