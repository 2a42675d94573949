package com.garmenex.WMF.fragment;

import android.os.Bundle;

import com.garmenex.WMF.database.ExhibitorDBHelper;

/**
 * Lists the halls; a row opens the exhibitor list of that hall ("Floor").
 */
public class FloorListFragment extends CategoryListFragment {

    public static final String TAG = "FloorListFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getArguments().putInt("CategoryType", ExhibitorDBHelper.TYPE_HALL);
        super.onCreate(savedInstanceState);
    }
}
