package com.garmenex.WMF.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garmenex.WMF.App;
import com.garmenex.WMF.R;
import com.garmenex.WMF.adapter.NavListADT;
import com.garmenex.WMF.fragment.ExhibitorNavFragment;
import com.garmenex.WMF.fragment.MapFloorListFragment;
import com.garmenex.WMF.fragment.NewsFragment;
import com.garmenex.WMF.fragment.RegisterFragment;
import com.garmenex.WMF.fragment.ScheduleFragment;
import com.garmenex.WMF.fragment.SubscribeFragment;
import com.garmenex.WMF.fragment.WebContentFragment;
import com.garmenex.WMF.util.OnBackPress;
import com.garmenex.WMF.view.TitleView;

/**
 * The tablet's main screen: the main menu beside lyfragment, where a row shows its function's
 * fragment and the fragments push their next screens. Settings opens SettingActivity, whose About
 * and Terms of Use pages come back to show in lyfragment.
 */
public class PadMainActivity extends BaseActivity {

	public TitleView mTitleView;
	private ListView mListView;
	private Context mContext;
	private String[] mNavList;

	private Fragment mCurrFragment;
	private String mCurrTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		sClsName = "PadMain";
		setContentView(R.layout.activity_pad_main);
		mTitleView = (TitleView) findViewById(R.id.titleView1);
		mListView = (ListView) findViewById(R.id.listView1);

		mTitleView.setTitle(R.string.app_name);
		mTitleView.setEnabledBack(false);
		mNavList = getResources().getStringArray(R.array.main_nav);
		mListView.setAdapter(new NavListADT(mContext, MainActivity.ICONS, mNavList));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showFunction(position);
			}
		});
	}

	/**
	 * Clears lyfragment and its back stack and shows the function's first fragment there.
	 */
	private void showFunction(int position) {
		if (position == mNavList.length - 1) {
			((App) getApplication()).sendTracker(SettingActivity.class.getSimpleName());
			startActivityForResult(new Intent(mContext, SettingActivity.class).putExtra("Title", mNavList[position]), 0);
			return;
		}
		Fragment[] arrFragments = {new ExhibitorNavFragment(), new MapFloorListFragment(), new NewsFragment(),
				new ScheduleFragment(), new RegisterFragment(), new SubscribeFragment()};
		((App) getApplication()).sendTracker(arrFragments[position].getClass().getSimpleName());
		Bundle oArguments = new Bundle();
		oArguments.putString("Title", mNavList[position]);
		arrFragments[position].setArguments(oArguments);
		showFragment(arrFragments[position]);
	}

	private void showFragment(Fragment pFragment) {
		FragmentManager fm = getSupportFragmentManager();
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fm.beginTransaction().replace(R.id.lyfragment, pFragment, pFragment.getClass().getSimpleName()).commit();
	}

	/**
	 * Settings' About or Terms of Use row hands back its clsMainIcon, shown here as WebContentFragment.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Bundle oArguments = new Bundle();
			oArguments.putParcelable("clsMainIcon", data.getParcelableExtra("clsMainIcon"));
			Fragment oFragment = new WebContentFragment();
			oFragment.setArguments(oArguments);
			showFragment(oFragment);
		}
	}

	public void setCurrFragment(Fragment pFragment, String pTag) {
		mCurrFragment = pFragment;
		mCurrTag = pTag;
	}

	public void removeCurrFragment(String pTag) {
		if (pTag.equals(mCurrTag)) {
			mCurrFragment = null;
			mCurrTag = null;
		}
	}

	/**
	 * Back goes to the current fragment when it is a pushed screen (level 2), else leaves.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (mCurrFragment instanceof OnBackPress && ((OnBackPress) mCurrFragment).getLlevel() > 1) {
			((OnBackPress) mCurrFragment).onBackPress();
		} else {
			finish();
		}
		return true;
	}
}
