package com.garmenex.WMF.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.fragment.RegisterFragment;
import com.garmenex.WMF.util.SystemMethod;
import com.garmenex.WMF.view.TitleView;

/**
 * Hosts RegisterFragment, titled from the "Title" extra.
 */
public class RegisterActivity extends BaseActivity {

	public static final String TAG = "RegisterActivity";
	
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
	
	private void setupView() {
		mTitle = getIntent().getStringExtra("Title");
		titleView.setTitle(mTitle);
		titleView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before finishing, while this activity's window is still
				// current.
				SystemMethod.hideSoftInput(RegisterActivity.this);	// 收起键盘
				finish();
			}
		});
		// 添加Fragment
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// No reference is kept, so the fragment is reachable only through its "RegisterFragment"
		// tag.
		// A fragment restored with the saved state is kept; only a first start adds one.
		if (fm.findFragmentByTag("RegisterFragment") == null) {
			ft.add(R.id.mainLayout, new RegisterFragment(), "RegisterFragment");
		}
		ft.commit();

	}
}
