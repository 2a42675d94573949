/*
 * Keeps two lists: the full exhibitor list and the subset now shown. The filter always searches
 * the full list and publishes a new shown subset, then refreshes the view. The section methods map
 * between section labels and row positions by comparing each shown row's sort label in the
 * language. They rely on setSectionList being given labels that match those sort labels.
 */
package com.garmenex.WMF.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.model.clsExhibitor;
import com.garmenex.WMF.database.model.clsSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Exhibitor rows (name and booth in the language), filtered by typed text and indexed by the
 * sections of their sort labels.
 */
public class ExhibitorAdapter extends BaseAdapter implements Filterable, SectionIndexer {

	private Context mContext;
	private int mLanguage;
	/**
	 * mAllData is what each filter run searches, and it is never replaced. mData is what the list
	 * shows. Both start as the same list.
	 */
	private List<clsExhibitor> mAllData;
	private List<clsExhibitor> mData;
	/**
	 * Empty until setSectionList is called, so getSections returns an empty array before then.
	 */
	private List<clsSection> mSections = new ArrayList<clsSection>();
	private Filter mFilter;

	public ExhibitorAdapter(Context context, int pLanguage, List<clsExhibitor> pocolExhibitors) {
		mContext = context;
		mLanguage = pLanguage;
		mAllData = pocolExhibitors;
		mData = pocolExhibitors;
	}

	public void setSectionList(List<clsSection> pSections) {
		mSections = pSections;
	}

	/** The rows now shown. */
	public List<clsExhibitor> getData() {
		return mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public clsExhibitor getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when given one; otherwise inflates the two-line platform row.
		View oView = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
		clsExhibitor oclsExhibitor = mData.get(position);
		((TextView) oView.findViewById(android.R.id.text1)).setText(oclsExhibitor.getCompanyName(mLanguage));
		((TextView) oView.findViewById(android.R.id.text2)).setText(mContext.getString(R.string.booth, oclsExhibitor.getBooth()));
		return oView;
	}

	/**
	 * Keeps the rows whose name in the language holds the text, ignoring case; blank text keeps
	 * them all.
	 */
	@Override
	public Filter getFilter() {
		// The filter is created once and reused on later calls.
		if (mFilter == null) mFilter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Locale.ROOT keeps lowercasing independent of the device locale. For example, "
				// ABC " becomes "abc", which matches "Abc Textiles".
				String strText = constraint.toString().trim().toLowerCase(Locale.ROOT);
				List<clsExhibitor> ocolResult = new ArrayList<clsExhibitor>();
				// Searches mAllData rather than mData, so shortening the text from "ab" to "a"
				// widens the results again.
				for (clsExhibitor oclsExhibitor : mAllData) {
					if (oclsExhibitor.getCompanyName(mLanguage).toLowerCase(Locale.ROOT).contains(strText))
						ocolResult.add(oclsExhibitor);
				}
				FilterResults oResults = new FilterResults();
				oResults.values = ocolResult;
				oResults.count = ocolResult.size();
				return oResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Swaps only the shown list; mAllData is untouched.
				mData = (List<clsExhibitor>) results.values;
				notifyDataSetChanged();
			}
		};
		return mFilter;
	}

	@Override
	public Object[] getSections() {
		// A label's position in this array is the section index used by the two methods below.
		String[] arrLables = new String[mSections.size()];
		for (int i = 0; i < arrLables.length; i++)
			arrLables[i] = mSections.get(i).getLable();
		return arrLables;
	}

	/** The first shown row with the section's label (0 when none). */
	@Override
	public int getPositionForSection(int sectionIndex) {
		// Scans the shown rows linearly, so after filtering the match can move. For example, with
		// sections [A, B] and shown rows A, A, B, section 1 gives position 2.
		String strLable = mSections.get(sectionIndex).getLable();
		for (int i = 0; i < mData.size(); i++) {
			if (mData.get(i).getSort(mLanguage).equals(strLable))
				return i;
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Maps a row's label back to its section index; an unknown label gives section 0.
		String strLable = mData.get(position).getSort(mLanguage);
		for (int i = 0; i < mSections.size(); i++) {
			if (mSections.get(i).getLable().equals(strLable))
				return i;
		}
		return 0;
	}
}
