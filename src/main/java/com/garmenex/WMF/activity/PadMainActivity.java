package com.garmenex.WMF.activity;

import android.content.Context;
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
import com.garmenex.WMF.util.OnBackPress;
import com.garmenex.WMF.view.TitleView;

import java.util.Arrays;

/**
 * The tablet's main screen: the main menu beside lyfragment, where a row shows its function's
 * fragment and the fragments push their next screens. Settings stay on the phone's menu.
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
		String[] arrNames = getResources().getStringArray(R.array.main_nav);
		mNavList = Arrays.copyOf(arrNames, arrNames.length - 1);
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
		Fragment[] arrFragments = {new ExhibitorNavFragment(), new MapFloorListFragment(), new NewsFragment(),
				new ScheduleFragment(), new RegisterFragment(), new SubscribeFragment()};
		((App) getApplication()).sendTracker(arrFragments[position].getClass().getSimpleName());
		Bundle oArguments = new Bundle();
		oArguments.putString("Title", mNavList[position]);
		arrFragments[position].setArguments(oArguments);

		FragmentManager fm = getSupportFragmentManager();
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fm.beginTransaction().replace(R.id.lyfragment, arrFragments[position],
				arrFragments[position].getClass().getSimpleName()).commit();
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
