/*
 * Shows a searchable, alphabetically indexed list of exhibitors, optionally narrowed by industry,
 * country and floor. A tap either opens the exhibitor's details or, in add-schedule mode, hands
 * the chosen company back to the caller. Filter values come from the arguments on first creation
 * and from the saved state afterwards. onCreateView runs findView and then setupView, which reads
 * the rows and their section index from ExhibitorDBHelper and wires the adapter, the side index
 * bar and the search box. Typing filters the adapter, and myFilterListener rebuilds the side bar's
 * sections from the filtered rows; on a pad the fragment lives in PadMainActivity's fragment
 * stack, on a phone taps start or finish activities.
 */
package com.garmenex.WMF.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.garmenex.WMF.App;
import com.garmenex.WMF.R;
import com.garmenex.WMF.activity.ExhibitorDetailActivity;
import com.garmenex.WMF.activity.PadMainActivity;
import com.garmenex.WMF.adapter.ExhibitorAdapter;
import com.garmenex.WMF.database.ExhibitorDBHelper;
import com.garmenex.WMF.database.model.clsExhibitor;
import com.garmenex.WMF.database.model.clsSection;
import com.garmenex.WMF.util.OnBackPress;
import com.garmenex.WMF.util.SystemMethod;
import com.garmenex.WMF.view.SideBar;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorListFragment extends BaseFragment implements OnBackPress {

    public static final String TAG = "ExhibitorListFragment";

    private View mBaseView;
    private Context mContext;

    /**
     * Filter values for the query, plus the title text; each is null when it is missing from the
     * arguments, and they go to the database helper as they are.
     */
    private String mIndustry, mTitle, mCountryID, mFloorID;
    /**
     * Language index passed to both database queries and to the per-language sort key and company
     * name getters.
     */
    private int mLanguage = 0;
    /**
     * When true, a tap returns the chosen company's ID and name to the caller instead of opening
     * its detail screen.
     */
    private boolean mAddSchedule = false;

    private ListView lstExhibitor;
    private EditText editFilter;
    private TextView txtNoData, mDialogText;
    private SideBar indexBar;

    private List<clsExhibitor> mcolExhibitors;
    /**
     * Section index for the unfiltered list, kept so the side bar can be restored when the search
     * box is emptied again.
     */
    private List<clsSection> IndexArray;
    private ExhibitorAdapter mExhibitorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mLanguage = SystemMethod.getCurLanguage(mContext);

        // A restored fragment reads its filters back under the keys written in
        // onSaveInstanceState, so the two sets of keys must stay identical; pad registration as
        // current fragment happens only on a fresh creation.
        if (savedInstanceState != null) {
            mAddSchedule = savedInstanceState.getBoolean("AddSchedule", false);
            mCountryID = savedInstanceState.getString("Country");
            mIndustry = savedInstanceState.getString("Industry");
            mFloorID = savedInstanceState.getString("Floor");
            mTitle = savedInstanceState.getString("Title");
        } else {
            Bundle oArguments = getArguments();
            if (oArguments != null) {
                mAddSchedule = oArguments.getBoolean("AddSchedule", false);
                mCountryID = oArguments.getString("Country");
                mIndustry = oArguments.getString("Industry");
                mFloorID = oArguments.getString("Floor");
                mTitle = oArguments.getString("Title");
            }

            // set current fragment, pad only.
            if (SystemMethod.isPadDevice(mContext))
                ((PadMainActivity) mContext).setCurrFragment(this, TAG);
        }
    }

    /**
     * On a PadMainActivity host this shows the list's title and enables the back button, which
     * hides the soft keyboard before popping this fragment; on any other host it does nothing.
     */
    private void setupTitleBar() {
        // display title.
        if (getActivity() instanceof PadMainActivity) {
            PadMainActivity mPadMainActivity = (PadMainActivity) getActivity();
            mPadMainActivity.mTitleView.setTitle(mTitle);
            mPadMainActivity.mTitleView.setEnabledBack(true);
            mPadMainActivity.mTitleView.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemMethod.hideSoftInput(mContext);
                    onBackPress();
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a fragment opened from this list is popped and the list is shown again. It
        // lowers App.SearchIndustryCount, which setupView raises when an industry filter is set,
        // and on a pad it re-registers as current fragment and restores this list's title bar.
        if (!hidden) {
            // update Industry count.
            if (!TextUtils.isEmpty(mIndustry))
                App.SearchIndustryCount--;

            if (SystemMethod.isPadDevice(mContext)) {
                ((PadMainActivity) mContext).setCurrFragment(this, TAG);
                setupTitleBar();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("AddSchedule", mAddSchedule);
        outState.putString("Country", mCountryID);
        outState.putString("Industry", mIndustry);
        outState.putString("Floor", mFloorID);
        outState.putString("Title", mTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBaseView = inflater.inflate(R.layout.f_exhibitors, container, false);
        // findView must run first, because setupView uses the views it looks up.
        findView();
        setupView();
        return mBaseView;
    }

    private void findView() {
        lstExhibitor = (ListView) mBaseView.findViewById(R.id.lstExhibitor);
        txtNoData = (TextView) mBaseView.findViewById(R.id.txtNoData);
        indexBar = (SideBar) mBaseView.findViewById(R.id.sideBar);
        editFilter = (EditText) mBaseView.findViewById(R.id.editFilter);
        mDialogText = (TextView) mBaseView.findViewById(R.id.DialogText);
    }

    public void setupView() {
        // App.SearchIndustryCount is raised once per view creation when an industry filter is set;
        // ExhibitorNavFragment resets it to 0 and onHiddenChanged lowers it.
        if (!TextUtils.isEmpty(mIndustry))
            App.SearchIndustryCount++;

        setupTitleBar();

        mDialogText.setVisibility(View.INVISIBLE);
        // The side bar shows its touched letter in this text view, which starts hidden.
        indexBar.setTextView(mDialogText);
        // pull data
        ExhibitorDBHelper oExhibitorDBHelper = new ExhibitorDBHelper(mContext);
        // Rows and section index are queried with the same language and filter values.
        mcolExhibitors = oExhibitorDBHelper.SearchExhibitorList(mLanguage, mIndustry, mCountryID, mFloorID, false);
        IndexArray = oExhibitorDBHelper.getIndexArray(mLanguage, mIndustry, mCountryID, mFloorID, false);
        IndexArray = SystemMethod.ChangeIndexSEQ(IndexArray);

        // move the leading "#" records to the end of the list
        if (mcolExhibitors != null && mcolExhibitors.size() > 0) {
            // Collects only the leading run of records whose sort key is "#", stopping at the
            // first other key; sort keys #, #, A, B become A, B, #, # after the move below.
            List<clsExhibitor> oTempList = new ArrayList<>();
            for (clsExhibitor oclsExhibitor : mcolExhibitors) {
                if (oclsExhibitor.getSort(mLanguage).equals("#"))
                    oTempList.add(oclsExhibitor);
                else
                    break;
            }
            if (oTempList.size() > 0) {
                // Removing and then appending at the current size puts the collected records at
                // the end in their original order.
                mcolExhibitors.removeAll(oTempList);
                mcolExhibitors.addAll(mcolExhibitors.size(), oTempList);
            }
        }
        // The adapter is built over the reordered list, so positions it reports refer to that
        // order.
        mExhibitorAdapter = new ExhibitorAdapter(mContext, mLanguage, mcolExhibitors);

        mExhibitorAdapter.setSectionList(IndexArray);
        indexBar.setListView(lstExhibitor, mExhibitorAdapter, IndexArray);

        // item click listener.
        lstExhibitor.setAdapter(mExhibitorAdapter);
        // txtNoData appears whenever the adapter has no rows, including after a search that
        // matches nothing.
        lstExhibitor.setEmptyView(txtNoData);
        lstExhibitor.setOnItemClickListener(mItemClickListener);

        // search text change listener.
        editFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the adapter's filter, which completes asynchronously;
                // myFilterListener then updates the side bar for the new rows.
                mExhibitorAdapter.getFilter().filter(s.toString(), new myFilterListener());
            }
        });
    }

    /**
     * list item click listener.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The item comes from the adapter, so after a search the position refers to the
            // filtered rows.
            clsExhibitor oItem = mExhibitorAdapter.getItem(position);

            if (oItem != null) {
                // Phones return a result or open an activity; pads work with fragments inside
                // PadMainActivity.
                if (!SystemMethod.isPadDevice(mContext)) {
                    if (mAddSchedule) {
                        Intent intent = new Intent();
                        intent.putExtra("CompanyID", oItem.getCompanyID());
                        intent.putExtra("ExhibitorName", oItem.getCompanyName(SystemMethod.getCurLanguage(mContext)));
                        // In add-schedule mode on a phone the hosting activity finishes with
                        // RESULT_OK, carrying the company ID and the name in the current language.
                        Activity oActivity = getActivity();
                        oActivity.setResult(Activity.RESULT_OK, intent);
                        oActivity.finish();

                    } else {
                        Intent oIntent = new Intent(mContext, ExhibitorDetailActivity.class);
                        oIntent.putExtra("Exhibitor", oItem);
                        startActivity(oIntent);
                    }
                } else {
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    if (mAddSchedule) {

                        // On a pad this fragment pops itself first and then calls the target
                        // fragment's onActivityResult directly with the stored request code, so it
                        // depends on the opener having set a target fragment.
                        onBackPress();

                        Fragment oFragment = getTargetFragment();
                        Intent data = new Intent();
                        data.putExtra("CompanyID", oItem.getCompanyID());
                        data.putExtra("ExhibitorName", oItem.getCompanyName(SystemMethod.getCurLanguage(getActivity())));
                        oFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);

                    } else {
                        // This list is hidden rather than removed and the detail fragment is added
                        // on the back stack, so going back shows the list with its state and
                        // triggers onHiddenChanged(false).
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.hide(ExhibitorListFragment.this);

                        ExhibitorDetailFragment oExhibitorDetailFragment = new ExhibitorDetailFragment();
                        Bundle oBundle = new Bundle();
                        oBundle.putParcelable("Exhibitor", oItem);
                        oExhibitorDetailFragment.setArguments(oBundle);
                        ft.add(R.id.lyfragment, oExhibitorDetailFragment, "ExhibitorDetailFragment");
                        ft.addToBackStack("ExhibitorDetailFragment");
                        ft.commit();
                    }
                }

            }
        }
    };

    /**
     * listener for regenerate section
     */
    private class myFilterListener implements Filter.FilterListener {

        @Override
        public void onFilterComplete(int count) {
            // A blank or whitespace-only query restores the full section array; any other query
            // rebuilds sections from the filtered rows.
            if (editFilter.getText().toString().trim().isEmpty()) {
                indexBar.setListView(lstExhibitor, mExhibitorAdapter, IndexArray);
            } else {
                List<clsSection> ocolSections = getSectionList(mExhibitorAdapter.getData());
                indexBar.setIndexArray(ocolSections);
            }
        }
    }

    /**
     * regenerate section while user searching list
     */
    private List<clsSection> getSectionList(List<clsExhibitor> pocolExhibitors) {
        // Starts a new section whenever a row's sort key differs from the previous section's
        // label, numbering each section with the count of sections made before it; sort keys A, A,
        // B, C yield (A,0), (B,1), (C,2). Equal keys merge only when adjacent, and an empty list
        // gives no sections.
        List<clsSection> ocolSections = new ArrayList<clsSection>();
        clsSection oclsLastReacord = null;

        for (clsExhibitor oclsExhibitor : pocolExhibitors) {
            if (oclsLastReacord == null) {
                clsSection oclsSection = new clsSection(oclsExhibitor.getSort(mLanguage), ocolSections.size());
                ocolSections.add(oclsSection);
                oclsLastReacord = oclsSection;
            } else {
                if (!oclsLastReacord.getLable().equals(oclsExhibitor.getSort(mLanguage))) {
                    clsSection oclsSection = new clsSection(oclsExhibitor.getSort(mLanguage), ocolSections.size());
                    ocolSections.add(oclsSection);
                    oclsLastReacord = oclsSection;
                }
            }
        }

        return ocolSections;
    }

    /**
     * Unregisters this fragment from PadMainActivity and pops the back stack; the cast requires
     * the host to be a PadMainActivity.
     */
    @Override
    public void onBackPress() {
        ((PadMainActivity) mContext).removeCurrFragment(TAG);
        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
    }

    /**
     * Reports level 2; ExhibitorNavFragment, which opens this list, reports 1.
     */
    @Override
    public int getLlevel() {
        return 2;
    }

}
