/*
 * Backs a spinner of countries with the platform's simple spinner row. The row's text is replaced
 * with the country's name in the chosen language, for both the closed view and the drop-down.
 */
package com.garmenex.WMF.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmenex.WMF.database.model.clsCountry;

import java.util.List;

/**
 * Spinner rows of countries, each shown by its name in the language (0 = TW, 1 = EN, 2 = CN).
 */
public class CountryAdapter extends ArrayAdapter<clsCountry> {

	/**
	 * Any value other than 0 or 1 falls through to the CN name.
	 */
	private int mLanguage;

	public CountryAdapter(Context context, List<clsCountry> pocolCountries, int pLanguage) {
		super(context, android.R.layout.simple_spinner_item, pocolCountries);
		mLanguage = pLanguage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return setName(super.getView(position, convertView, parent), position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return setName(super.getDropDownView(position, convertView, parent), position);
	}

	/**
	 * Casts the row to TextView because simple_spinner_item's root is a TextView.
	 */
	private View setName(View pView, int position) {
		clsCountry oclsCountry = getItem(position);
		((TextView) pView).setText(mLanguage == 0 ? oclsCountry.getCountryNameTW()
				: mLanguage == 1 ? oclsCountry.getCountryNameEN() : oclsCountry.getCountryNameCN());
		return pView;
	}
}
