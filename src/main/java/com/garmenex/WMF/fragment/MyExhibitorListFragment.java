/*
 * Lists the favourite exhibitors through ExhibitorAdapter. A tap opens the exhibitor's detail: as
 * ExhibitorDetailActivity on a phone, or as a pushed ExhibitorDetailFragment on a pad. loadData
 * builds a new adapter from a fresh database query. It runs when the view is built, when the phone
 * detail returns RESULT_OK, and whenever this fragment becomes visible again, which on a pad
 * happens when the pushed detail is popped. The list thus keeps up with favourites toggled on the
 * detail screen.
 */
package com.garmenex.WMF.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garmenex.WMF.R;
import com.garmenex.WMF.activity.ExhibitorDetailActivity;
import com.garmenex.WMF.adapter.ExhibitorAdapter;
import com.garmenex.WMF.database.ExhibitorDBHelper;
import com.garmenex.WMF.database.model.clsExhibitor;
import com.garmenex.WMF.util.SystemMethod;

/**
 * The user's favourite exhibitors; a row opens the detail, and the list is read again when the
 * detail returns. On a pad, EnableBack makes it a pushed screen (level 2).
 */
public class MyExhibitorListFragment extends BaseFragment {

    public static final String TAG = "MyExhibitorListFragment";

    private Context mContext;
    private int mLanguage;
    private boolean mEnableBack;
    private ListView mListView;
    private ExhibitorAdapter mExhibitorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The language is fixed at creation and used for both the query and the adapter, so the
        // two agree.
        mLanguage = SystemMethod.getCurLanguage(mContext);
        // Without arguments, mEnableBack stays false and the fragment acts as a top-level screen.
        if (getArguments() != null)
            mEnableBack = getArguments().getBoolean("EnableBack", false);
        // The title is entry 4 of the exhibitor_nav string array.
        setupPad(TAG, getResources().getStringArray(R.array.exhibitor_nav)[4], mEnableBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = (ListView) inflater.inflate(R.layout.f_exhibitor_nav, container, false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are taken from the adapter, which holds the rows of the latest loadData
                // call.
                clsExhibitor oItem = mExhibitorAdapter.getItem(position);
                if (!SystemMethod.isPadDevice(mContext)) {
                    Intent intent = new Intent(mContext, ExhibitorDetailActivity.class);
                    intent.putExtra("Exhibitor", oItem);
                    // Request code 1 is not checked on return; onActivityResult reloads on any
                    // RESULT_OK.
                    startActivityForResult(intent, 1);
                } else {
                    ExhibitorDetailFragment oFragment = new ExhibitorDetailFragment();
                    Bundle oArguments = new Bundle();
                    oArguments.putParcelable("Exhibitor", oItem);
                    oFragment.setArguments(oArguments);
                    pushFragment(oFragment, ExhibitorDetailFragment.TAG);
                }
            }
        });
        loadData();
        return mListView;
    }

    private void loadData() {
        // Each call makes a new adapter, which replaces the old rows as a whole rather than
        // changing them in place.
        mExhibitorAdapter = new ExhibitorAdapter(mContext, mLanguage,
                new ExhibitorDBHelper(mContext).SearchExhibitorList(mLanguage, null, null, null, true));
        mListView.setAdapter(mExhibitorAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
            loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On a pad, popping the detail fragment shows this one again, so this reload picks up a
        // favourite removed there. super also runs setupPad again to restore the title bar.
        if (!hidden)
            loadData();
    }

    @Override
    public int getLlevel() {
        // Matches the enable-back flag given to setupPad, so a screen with a back button reports
        // level 2.
        return mEnableBack ? 2 : 1;
    }
}
