/*
 * Shows the schedule list and reacts to results from screens it starts. setupView reuses a
 * fragment restored under the "ScheduleFragment" tag or adds a new one, and keeps it in oFragment
 * so onActivityResult can reach it. A RESULT_OK for request 1001 reloads the fragment through
 * ResetData. A RESULT_OK for request 1002 carries a company ID and exhibitor name, which are
 * forwarded to ScheduleEditActivity, itself started with request 1001, so an OK result from that
 * screen ends in ResetData.
 */
package com.garmenex.WMF.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.fragment.ScheduleFragment;
import com.garmenex.WMF.view.TitleView;

public class ScheduleActivity extends BaseActivity{

	private TitleView titleView;
		
	private Context mContext;
	
	private String mTitle;
	private ScheduleFragment oFragment;
	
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
	
	private void setupView() {	
		mTitle = getIntent().getStringExtra("Title");
		titleView.setTitle(mTitle);
		titleView.setOnBackListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			} 
		});
		// 添加fragment
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A fragment restored with the saved state is kept and handled; only a first start adds one.
		oFragment = (ScheduleFragment) fm.findFragmentByTag("ScheduleFragment");
		if (oFragment == null) {
			oFragment = new ScheduleFragment();
			ft.add(R.id.mainLayout, oFragment, "ScheduleFragment");
		}
		ft.commit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK, and request codes other than 1001 and 1002, fall through
		// with no action.
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode ==RESULT_OK){
			if(requestCode==1001){
				oFragment.ResetData();
				
			}else if (requestCode==1002) {
				Intent intent = new Intent(this,ScheduleEditActivity.class);
				
				intent.putExtra("CompanyID", data.getStringExtra("CompanyID"));
				intent.putExtra("ExhibitorName", data.getStringExtra("ExhibitorName"));
				startActivityForResult(intent,1001);
			}
		} 
	}
}
