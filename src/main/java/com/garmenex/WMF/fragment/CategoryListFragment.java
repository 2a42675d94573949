/*
 * Shows the rows of one category type, read from ExhibitorDBHelper in the current language, and
 * sends a tap to the exhibitor list. On a phone it starts ExhibitorListActivity; on a pad it
 * pushes an ExhibitorListFragment. The key for the row's category id is picked from FILTERS by the
 * CategoryType argument, and the row's name becomes the list's title. Subclasses such as
 * FloorListFragment set CategoryType in the arguments before this onCreate runs, so one class
 * serves all three lists.
 */
package com.garmenex.WMF.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garmenex.WMF.R;
import com.garmenex.WMF.activity.ExhibitorListActivity;
import com.garmenex.WMF.database.ExhibitorDBHelper;
import com.garmenex.WMF.database.model.clsCategory;
import com.garmenex.WMF.util.SystemMethod;

import java.util.List;

/**
 * Lists the product categories (CategoryType 1), regions (2) or halls (3); a row opens the
 * exhibitor list filtered by it.
 */
public class CategoryListFragment extends BaseFragment {

    public static final String TAG = "CategoryListFragment";

    /** The exhibitor list's filter for each category type. */
    private static final String[] FILTERS = {null, "Industry", "Country", "Floor"};

    private Context mContext;
    private int mCategoryType;
    private String mTitle;
    private List<clsCategory> mcolCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle oArguments = getArguments();
        // The arguments bundle must exist, because it is read without a null check. A missing
        // CategoryType falls back to TYPE_INDUSTRY.
        mCategoryType = oArguments.getInt("CategoryType", ExhibitorDBHelper.TYPE_INDUSTRY);
        mTitle = oArguments.getString("Title");
        // The tag is the runtime class name, so a subclass such as FloorListFragment registers
        // under its own name rather than this class's.
        setupPad(getClass().getSimpleName(), mTitle, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView oListView = (ListView) inflater.inflate(R.layout.f_exhibitor_nav, container, false);
        // The rows are read again each time the view is built. ArrayAdapter shows each clsCategory
        // through its toString.
        mcolCategories = new ExhibitorDBHelper(mContext).getCategoryList(mCategoryType, SystemMethod.getCurLanguage(mContext));
        oListView.setAdapter(new ArrayAdapter<clsCategory>(mContext, android.R.layout.simple_list_item_1, mcolCategories));
        oListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mcolCategories directly, because the adapter wraps
                // that same list in the same order.
                clsCategory oclsCategory = mcolCategories.get(position);
                // Both branches pass the same filter key and the same "Title": once as Intent
                // extras and once as fragment arguments. The activity and the fragment can
                // therefore read the same names.
                if (!SystemMethod.isPadDevice(mContext)) {
                    Intent intent = new Intent(mContext, ExhibitorListActivity.class);
                    intent.putExtra(FILTERS[mCategoryType], oclsCategory.getCategoryID());
                    intent.putExtra("Title", oclsCategory.getName());
                    startActivity(intent);
                } else {
                    ExhibitorListFragment oFragment = new ExhibitorListFragment();
                    Bundle oArguments = new Bundle();
                    oArguments.putString(FILTERS[mCategoryType], oclsCategory.getCategoryID());
                    oArguments.putString("Title", oclsCategory.getName());
                    oFragment.setArguments(oArguments);
                    pushFragment(oFragment, ExhibitorListFragment.TAG);
                }
            }
        });
        return oListView;
    }
}
