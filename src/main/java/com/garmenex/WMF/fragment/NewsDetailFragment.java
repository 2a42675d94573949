/*
 * Shows one news item, passed as the Parcelable "ClsNews" argument, under the title bar text from
 * the "Title" argument. The date is shown as stored, while the title and content are chosen for
 * the current language once, when the view is built.
 */
package com.garmenex.WMF.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.model.clsNews;
import com.garmenex.WMF.util.SystemMethod;

/**
 * One news item ("ClsNews"): its date, title and content.
 */
public class NewsDetailFragment extends BaseFragment {

    public static final String TAG = "NewsDetailFragment";

    private clsNews moclsNews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is required. NewsFragment's pad branch fills both "ClsNews" and
        // "Title".
        moclsNews = getArguments().getParcelable("ClsNews");
        setupPad(TAG, getArguments().getString("Title"), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View oBaseView = inflater.inflate(R.layout.f_news_detail, container, false);
        int intLanguage = SystemMethod.getCurLanguage(getActivity());
        ((TextView) oBaseView.findViewById(R.id.txtDate)).setText(moclsNews.getNewsDate());
        ((TextView) oBaseView.findViewById(R.id.txtTitle)).setText(moclsNews.getTitle(intLanguage));
        ((TextView) oBaseView.findViewById(R.id.txtContent)).setText(moclsNews.getContent(intLanguage));
        return oBaseView;
    }
}
