/*
 * Adapter for the main menu lists; each row is a TextView with its icon on the left. Names and
 * icons are paired by position. The count comes from the names, so the icon array must be at least
 * as long.
 */
package com.garmenex.WMF.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Menu rows: an icon beside each name.
 */
public class NavListADT extends BaseAdapter {

	private Context mContext;
	private int[] mIcons;
	private String[] mNames;

	public NavListADT(Context context, int[] pIcons, String[] pNames) {
		mContext = context;
		mIcons = pIcons;
		mNames = pNames;
	}

	@Override
	public int getCount() {
		return mNames.length;
	}

	@Override
	public Object getItem(int position) {
		return mNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on simple_list_item_1's root being a TextView.
		TextView oTextView = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
		oTextView.setText(mNames[position]);
		// The icon goes in the left slot; 0 means no drawable on the other sides.
		oTextView.setCompoundDrawablesWithIntrinsicBounds(mIcons[position], 0, 0, 0);
		// The padding is in pixels, so its on-screen size varies with screen density.
		oTextView.setCompoundDrawablePadding(16);
		return oTextView;
	}
}
