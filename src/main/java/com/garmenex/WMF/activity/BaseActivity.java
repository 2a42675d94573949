/*
 * Base for the screens. Each resume and pause reports a page start and a page end to StatService
 * under sClsName. That name is static, so the value set last, by any subclass, labels every
 * activity.
 */
package com.garmenex.WMF.activity;

import android.support.v4.app.FragmentActivity;

import com.baidu.mobstat.StatService;

public class BaseActivity extends FragmentActivity {
	public static String sClsName;

	private int mCurLanguage;

	private String lang;

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, sClsName);
		System.out.println("------------------------BaseActivity:onResumn()--------------------");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, sClsName);
		System.out.println("------------------------BaseActivity:onPause()--------------------");
	}

}
