/*
 * Shows one news item. onCreate reads a clsNews object from the "ClsNews" parcelable extra, and
 * setupView hands it under the same key to a detail fragment placed in the base layout's
 * mainLayout container. The title comes from the "Title" extra and the back button closes the
 * activity.
 */
package com.garmenex.WMF.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.model.clsNews;
import com.garmenex.WMF.fragment.NewsDetailFragment;
import com.garmenex.WMF.view.TitleView;

public class NewsDetailActivity extends BaseActivity {
	
	private TitleView titleView;
	private String mTitle;

	private clsNews moclsNews;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets sClsName, a field inherited from BaseActivity, to "NewsDetail" before the layout is
		// set.
		sClsName = "NewsDetail";
		
		Intent intent = getIntent();
		// With a null intent moclsNews stays null, and the fragment receives a null "ClsNews"
		// argument.
		if(intent != null) {
			moclsNews = intent.getParcelableExtra("ClsNews");
		}
		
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
		NewsDetailFragment oFragment = new NewsDetailFragment();
		
		Bundle arguments = new Bundle();
		// The news object reaches the fragment only through its arguments. Only a new fragment
		// gets them; a restored fragment keeps the arguments it was saved with.
		arguments.putParcelable("ClsNews", moclsNews);
		oFragment.setArguments(arguments);
		
		// A fragment restored with the saved state is kept; only a first start adds one.
		if (fm.findFragmentByTag("NewsDetailFragment") == null) {
			ft.add(R.id.mainLayout, oFragment, "NewsDetailFragment");
		}
		ft.commit();
	}	
}
