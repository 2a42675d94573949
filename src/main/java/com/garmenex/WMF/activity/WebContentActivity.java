/*
 * Shows a web page in a WebContentFragment. onCreate reads an optional clsMainIcon and a "WebUrl"
 * string from the intent. setupView titles the bar from the icon in the current language and hands
 * both values to the fragment through its arguments. The fragment is kept in oFragment, so both
 * the title bar back button and the hardware back key call its onBackPress instead of closing the
 * activity directly.
 */
package com.garmenex.WMF.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.model.clsMainIcon;
import com.garmenex.WMF.fragment.WebContentFragment;
import com.garmenex.WMF.util.SystemMethod;
import com.garmenex.WMF.view.TitleView;

public class WebContentActivity extends BaseActivity {

	private TitleView titleView;
	
	/*主功能的详细信息类*/
	private clsMainIcon moclsMainIcon;
	
	private Context mContext;
	
	private String mTitle;
	private String mWebUrl;
	private String mDirectoryName;
	
	private WebContentFragment oFragment;
	private FragmentManager fm;
	private FragmentTransaction ft;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		
		Intent intent = getIntent();
		if(intent != null){
			moclsMainIcon = intent.getParcelableExtra("clsMainIcon");
			mWebUrl = intent.getStringExtra("WebUrl");
		}

		setContentView(R.layout.activity_base);
		
		findView();
		
		setupView();
	}
	
	private void findView() {
		titleView = (TitleView) findViewById(R.id.titleView1);
	}
	
	private void setupView() {
		// With no icon, setTitle is not called. Otherwise the title is looked up with the same
		// language code that SettingActivity used when it stored it.
		if (moclsMainIcon != null) {
			titleView.setTitle(moclsMainIcon.getTitle(SystemMethod.getCurLanguage(this))); 
		}
		titleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				oFragment.onBackPress();
			}
		});
		
		// 添加fragment
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();
		// A fragment restored with the saved state is kept and handled; only a first start adds one.
		oFragment = (WebContentFragment) fm.findFragmentByTag("WebContentFragment");
		// Arguments are built only for a new fragment; a restored one keeps the icon and URL it
		// was saved with.
		if (oFragment == null) {
			oFragment = new WebContentFragment();
			
			Bundle arguments = new Bundle();
			arguments.putParcelable("clsMainIcon", moclsMainIcon);
			arguments.putString("WebUrl", mWebUrl);
			oFragment.setArguments(arguments);
			
			ft.add(R.id.mainLayout, oFragment, "WebContentFragment");
		}
		ft.commit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean mResult=false;
		
		// Returning true consumes the back key, so the activity does not finish on its own, and
		// whether it closes is left to the fragment's onBackPress. Every other key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {	
			oFragment.onBackPress();
			mResult = true;
		}  else {
			mResult=super.onKeyDown(keyCode, event);
		}
		
		return mResult;

	}
}
