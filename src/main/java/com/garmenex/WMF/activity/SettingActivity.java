/*
 * Lists five settings rows and runs the action for the tapped one. setupView pairs five drawable
 * icons with the setting_nav string array in a NavListADT adapter, so a row's position selects
 * both its label and its case in itemClickListener. Rows open a link chooser, offer to add to the
 * calendar, offer to clear favourites and all schedule info, or open one of two web pages through
 * openWebContent.
 */
package com.garmenex.WMF.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garmenex.WMF.R;
import com.garmenex.WMF.adapter.NavListADT;
import com.garmenex.WMF.database.ExhibitorDBHelper;
import com.garmenex.WMF.database.ScheduleInfoDBHelper;
import com.garmenex.WMF.database.model.clsMainIcon;
import com.garmenex.WMF.util.SystemMethod;
import com.garmenex.WMF.view.TitleView;

import sanvio.libs.util.DialogUtils;

public class SettingActivity extends BaseActivity {

	private TitleView titleView;
	private ListView mListView;
	
	private Context mContext;
	
	private String mTitle;
	
	private int[] mIconList;
	private String[] mNavList;
	/**
	 * Read once in onCreate and used as the language slot for the web-page titles set in rows 3
	 * and 4.
	 */
	private int mCurLanguage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		mCurLanguage = SystemMethod.getCurLanguage(mContext);

		setContentView(R.layout.activity_setting);
		
		findView();
		
		setupView();
	}
	
	private void findView() {
		titleView = (TitleView) findViewById(R.id.titleView1);
		mListView = (ListView) findViewById(R.id.listView1);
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
		
		mIconList = new int[]{
			R.drawable.set_01,
			R.drawable.set_02,
			R.drawable.set_03,
			R.drawable.set_04,
			R.drawable.set_05,
		};
		// Rows 3 and 4 index this array by position, so setting_nav needs at least five entries,
		// in the same order as the icons.
		mNavList = mContext.getResources().getStringArray(R.array.setting_nav);
		
		mListView.setAdapter(new NavListADT(mContext, mIconList, mNavList));
		mListView.setOnItemClickListener(itemClickListener);
		
	}
	
	/**
	 * On a pad the page goes back to PadMainActivity, which shows it beside the main menu.
	 */
	private void openWebContent(Intent pIntent) {
		// The device check is made on each call, so the same intent either becomes this activity's
		// result or starts WebContentActivity directly.
		if (SystemMethod.isPadDevice(mContext)) {
			setResult(RESULT_OK, pIntent);
			finish();
		} else {
			startActivity(pIntent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			switch(position){
			case 0:
				// Label i in url_ver goes with address i in urls, so the two arrays must stay in
				// step. Tapping the second label opens urls[1] with whatever app handles
				// ACTION_VIEW.
				String[] items = mContext.getResources().getStringArray(R.array.url_ver);
				final String[] urls = mContext.getResources().getStringArray(R.array.urls);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle(R.string.select_url); 
				builder.setItems(items, new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int item) {
				    	Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);    
						Uri content_url = Uri.parse(urls[item]);   
						intent.setData(content_url);  
						startActivity(intent);	
				    }
				});
				AlertDialog alert = builder.create();
				alert.show();
				
				break;
			case 1:
				// The calendar write happens only on the OK button; the cancel button gets a null
				// listener, so nothing is written.
				DialogUtils.showAlertDialog(mContext, R.string.ask_addToCalendar, R.string.ok, R.string.cancel,
						new DialogInterface.OnClickListener() { 
							@Override
							public void onClick(DialogInterface dialog, int which) {
								SystemMethod.addToCalendar(mContext);
							} 
				}, null);
				break;
			case 2:
				DialogUtils.showAlertDialog(mContext, R.string.ask_clear, R.string.yes, R.string.no, 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Runs only after the yes button. Favourites are cleared first,
								// then all schedule info.
								ExhibitorDBHelper oExhibitorDBHelper = new ExhibitorDBHelper(mContext);
								 oExhibitorDBHelper.clearFavourite();
								 
								 ScheduleInfoDBHelper oScheduleInfoDBHelper = new ScheduleInfoDBHelper(mContext);
								 oScheduleInfoDBHelper.chearAll();
							} 
				}, null);
				break;
			case 3:
				Intent intent = new Intent(mContext, WebContentActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, if a WebContentActivity is already in the task,
				// the activities above it are closed instead of another copy being stacked on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
				clsMainIcon oclsMainIcon = new clsMainIcon();
				oclsMainIcon.setIconID("101");
				// The title is stored under the current language code. WebContentActivity reads it
				// back with the same language to fill its title bar.
				oclsMainIcon.setTitle(mCurLanguage, mNavList[position]);
				intent.putExtra("clsMainIcon", oclsMainIcon);
				openWebContent(intent);
				break;
			case 4:	
				SystemMethod.trackViewLog(mContext, 112, "Page", "TermsOfUse", null, null);
				Intent intent1 = new Intent(mContext, WebContentActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
				clsMainIcon oclsMainIcon1 = new clsMainIcon();
				oclsMainIcon1.setIconID("100");
				oclsMainIcon1.setTitle(mCurLanguage, mNavList[position]);
				intent1.putExtra("clsMainIcon", oclsMainIcon1);
				openWebContent(intent1);
				break;
			}
		}
		
	};


	
}
