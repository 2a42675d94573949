/*
 * Reads all news from NewsDBHelper and turns each item into a two-line row map. A tap opens the
 * item as NewsDetailActivity on a phone, or as a pushed NewsDetailFragment on a pad. mcolNews and
 * the row list are built in the same order, so a row's position indexes the item it shows. The
 * list's title is passed on, so the detail screen carries the same heading.
 */
package com.garmenex.WMF.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.garmenex.WMF.R;
import com.garmenex.WMF.activity.NewsDetailActivity;
import com.garmenex.WMF.database.NewsDBHelper;
import com.garmenex.WMF.database.model.clsNews;
import com.garmenex.WMF.util.SystemMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news, newest first, as date and title rows; a row opens the item. getLlevel reports 1.
 */
public class NewsFragment extends BaseFragment {

    public static final String TAG = "NewsFragment";

    private Context mContext;
    private String mTitle;
    private List<clsNews> mcolNews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // As a pad fragment the title comes from the arguments. When the fragment is created
        // without arguments, it falls back to the "Title" extra of the host activity's intent.
        mTitle = getArguments() != null ? getArguments().getString("Title") : getActivity().getIntent().getStringExtra("Title");
        // Back is disabled because this is a top-level screen.
        setupPad(TAG, mTitle, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView oListView = (ListView) inflater.inflate(R.layout.f_exhibitor_nav, container, false);
        int intLanguage = SystemMethod.getCurLanguage(mContext);
        mcolNews = new NewsDBHelper(mContext).getNewsList();
        List<Map<String, String>> ocolRows = new ArrayList<Map<String, String>>();
        for (clsNews oclsNews : mcolNews) {
            Map<String, String> oRow = new HashMap<String, String>();
            // These keys must match the from array below: Title fills text1, the first line, and
            // Date fills text2, the second.
            oRow.put("Date", oclsNews.getNewsDate());
            oRow.put("Title", oclsNews.getTitle(intLanguage));
            ocolRows.add(oRow);
        }
        oListView.setAdapter(new SimpleAdapter(mContext, ocolRows, android.R.layout.simple_list_item_2,
                new String[]{"Title", "Date"}, new int[]{android.R.id.text1, android.R.id.text2}));
        oListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!SystemMethod.isPadDevice(mContext)) {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    // The item itself travels as a Parcelable, so the detail screen needs no
                    // database read.
                    intent.putExtra("ClsNews", mcolNews.get(position));
                    intent.putExtra("Title", mTitle);
                    startActivity(intent);
                } else {
                    NewsDetailFragment oFragment = new NewsDetailFragment();
                    Bundle oArguments = new Bundle();
                    oArguments.putParcelable("ClsNews", mcolNews.get(position));
                    oArguments.putString("Title", mTitle);
                    oFragment.setArguments(oArguments);
                    pushFragment(oFragment, NewsDetailFragment.TAG);
                }
            }
        });
        return oListView;
    }

    @Override
    public int getLlevel() {
        return 1;
    }
}
