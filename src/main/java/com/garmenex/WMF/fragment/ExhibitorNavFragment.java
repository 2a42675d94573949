/*
 * Shows the top-level exhibitor menu, a list whose icons come from a fixed array and whose labels
 * come from the exhibitor_nav string array, paired by position. A tap logs a StatService event,
 * and for positions 1 to 4 a SystemMethod tracking call, then opens the chosen screen. On a phone
 * that screen is an activity started with FLAG_ACTIVITY_CLEAR_TOP; on a pad this fragment is
 * hidden and the matching fragment is added into R.id.lyfragment on the back stack. Each opened
 * screen gets its entry's label as title, except the my-exhibitor entry. Building the view also
 * resets the shared App.SearchIndustryCount to 0.
 */
package com.garmenex.WMF.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garmenex.WMF.App;
import com.garmenex.WMF.R;
import com.garmenex.WMF.activity.CategoryListActivity;
import com.garmenex.WMF.activity.ExhibitorListActivity;
import com.garmenex.WMF.activity.FloorListActivity;
import com.garmenex.WMF.activity.MyExhibitorListActivity;
import com.garmenex.WMF.activity.PadMainActivity;
import com.garmenex.WMF.adapter.NavListADT;
import com.garmenex.WMF.database.ExhibitorDBHelper;
import com.garmenex.WMF.util.OnBackPress;
import com.garmenex.WMF.util.SystemMethod;
import com.baidu.mobstat.StatService;

public class ExhibitorNavFragment extends BaseFragment implements OnBackPress {

    public static final String TAG = "ExhibitorNavFragment";

    public static final String EVENTID = "ExNavF";

    private View mBaseView;
    private Context mContext;
    private String mTitle;

    private ListView listView;

    /**
     * Menu labels indexed by list position; each label is also passed as the opened screen's
     * title.
     */
    private String[] mFunctionName;
    /**
     * Icons in the same order as the labels, so position n pairs icon n with label n.
     */
    private int[] mFunctionPics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        // Only the title is kept across recreation; pad registration as current fragment happens
        // on a fresh creation, and onHiddenChanged repeats it when the menu reappears.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("Title");
        } else {
            Bundle oArguments = getArguments();
            if (oArguments != null) {
                mTitle = oArguments.getString("Title");
            }

            // set current fragment, pad only.
            if (SystemMethod.isPadDevice(mContext))
                ((PadMainActivity) mContext).setCurrFragment(this, TAG);
        }
    }

    /**
     * Shows the title with back disabled; this fragment's own onBackPress is empty, so a back
     * button here would have nothing to do.
     */
    private void setupTitleBar() {
        // display title.
        if (getActivity() instanceof PadMainActivity) {
            PadMainActivity mPadMainActivity = (PadMainActivity) getActivity();
            mPadMainActivity.mTitleView.setTitle(mTitle);
            mPadMainActivity.mTitleView.setEnabledBack(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a screen opened from this menu is popped off the pad's stack; re-registers
        // this menu as current fragment and restores its title.
        if (!hidden) {
            if (SystemMethod.isPadDevice(mContext)) {
                ((PadMainActivity) mContext).setCurrFragment(this, TAG);
                setupTitleBar();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Title", mTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBaseView = inflater.inflate(R.layout.f_exhibitor_nav, container, false);

        // findView must run first, because setupView uses the list view it looks up.
        findView();
        setupView();

        return mBaseView;
    }

    private void findView() {
        listView = (ListView) mBaseView.findViewById(R.id.listView1);
    }

    private void setupView() {
        // ExhibitorListFragment raises and lowers this shared counter for industry-filtered lists,
        // so returning to this menu's view starts it again from 0.
        App.SearchIndustryCount = 0;

        setupTitleBar();

        // The icon order must match both the exhibitor_nav entries and the cases in
        // itemClickListener; the fourth icon, at position 3, belongs to region search.
        mFunctionPics = new int[]{R.drawable.met_01, R.drawable.met_02, R.drawable.met_04, R.drawable.region,
                R.drawable.met_03};
        mFunctionName = getResources().getStringArray(
                R.array.exhibitor_nav);
        listView.setAdapter(new NavListADT(mContext, mFunctionPics, mFunctionName));
        listView.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A transaction and an argument bundle are prepared on every tap; only the pad
            // branches use them.
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Bundle oArguments = new Bundle();

            Intent intent;

            // Positions 0 to 4 open all exhibitors, search by product, search by hall, search by
            // region and my exhibitors; any other position does nothing.
            switch (position) {
                case 0:
                    StatService.onEvent(mContext, "ExNavFAllExhibitors", "pass", 1);
                    if (!SystemMethod.isPadDevice(mContext)) {
                        intent = new Intent(mContext, ExhibitorListActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing instance of the target
                        // activity in the task, closing the activities above it, instead of
                        // stacking another copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Title", mFunctionName[position]);
                        startActivity(intent);
                    } else {
                        // The menu is hidden rather than removed, so it keeps its state and gets
                        // onHiddenChanged(false) when the added fragment is popped; the back stack
                        // entry is named by the target's TAG.
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.hide(ExhibitorNavFragment.this);
                        // Only a title is passed, so the list fragment's industry, country and
                        // floor filters stay null.
                        ExhibitorListFragment oFragment = new ExhibitorListFragment();
                        oArguments.putString("Title", mFunctionName[position]);
                        oFragment.setArguments(oArguments);
                        ft.add(R.id.lyfragment, oFragment, ExhibitorListFragment.TAG);
                        ft.addToBackStack(ExhibitorListFragment.TAG);
                        ft.commit();
                    }
                    break;
                case 1:
                    StatService.onEvent(mContext, "ExNavFSearchByProduct", "pass", 1);
                    SystemMethod.trackViewLog(mContext, 113, "Page", "SearchByProduct", null, null);
                    if (!SystemMethod.isPadDevice(mContext)) {
                        intent = new Intent(mContext, CategoryListActivity.class);
                        // TYPE_INDUSTRY opens the category list for the entry logged as
                        // SearchByProduct. Position 3 opens the same list with TYPE_COUNTRY for
                        // SearchByRegion.
                        intent.putExtra("CategoryType", ExhibitorDBHelper.TYPE_INDUSTRY);
                        intent.putExtra("Title", mFunctionName[position]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.hide(ExhibitorNavFragment.this);
                        CategoryListFragment oPrd_Cate_Fragment = new CategoryListFragment();
                        oArguments.putInt("CategoryType", ExhibitorDBHelper.TYPE_INDUSTRY);
                        oArguments.putString("Title", mFunctionName[position]);
                        oPrd_Cate_Fragment.setArguments(oArguments);
                        ft.add(R.id.lyfragment, oPrd_Cate_Fragment, CategoryListFragment.TAG);
                        ft.addToBackStack(CategoryListFragment.TAG);
                        ft.commit();
                    }
                    break;
                case 2:
                    StatService.onEvent(mContext, "ExNavFSearchByHall", "pass", 1);
                    SystemMethod.trackLogJson(mContext, 100, "page", "SearchByHall", null);
                    if (!SystemMethod.isPadDevice(mContext)) {
                        intent = new Intent(mContext, FloorListActivity.class);
                        intent.putExtra("Title", mFunctionName[position]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.hide(ExhibitorNavFragment.this);
                        // The floor list fragment receives only the title, matching what the phone
                        // branch puts in the intent.
                        FloorListFragment oFloor_Fragment = new FloorListFragment();
                        oArguments.putString("Title", mFunctionName[position]);
                        oFloor_Fragment.setArguments(oArguments);
                        ft.add(R.id.lyfragment, oFloor_Fragment, FloorListFragment.TAG);
                        ft.addToBackStack(FloorListFragment.TAG);
                        ft.commit();
                    }
                    break;
                case 3:
                    StatService.onEvent(mContext, "ExNavFSearchByRegion", "pass", 1);
                    SystemMethod.trackLogJson(mContext, 100, "page", "SearchByRegion", null);
                    if (!SystemMethod.isPadDevice(mContext)) {
                        intent = new Intent(mContext, CategoryListActivity.class);
                        intent.putExtra("CategoryType", ExhibitorDBHelper.TYPE_COUNTRY);
                        intent.putExtra("Title", mFunctionName[position]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.hide(ExhibitorNavFragment.this);
                        CategoryListFragment oRegion_Cate_Fragment = new CategoryListFragment();
                        // Same CategoryListFragment as position 1; the two are told apart only by
                        // the CategoryType argument.
                        oArguments.putInt("CategoryType", ExhibitorDBHelper.TYPE_COUNTRY);
                        oArguments.putString("Title", mFunctionName[position]);
                        oRegion_Cate_Fragment.setArguments(oArguments);
                        ft.add(R.id.lyfragment, oRegion_Cate_Fragment, CategoryListFragment.TAG);
                        ft.addToBackStack(CategoryListFragment.TAG);
                        ft.commit();
                    }
                    break;
                case 4:
                    StatService.onEvent(mContext, "ExNavFMyExhibitor", "pass", 1);
                    SystemMethod.trackLogJson(mContext, 100, "page", "MyExhibitor", null);
                    if (!SystemMethod.isPadDevice(mContext)) {
                        // The my-exhibitor screen gets no title on either path; on a pad it is
                        // told to show a back button through EnableBack.
                        Intent oIntent = new Intent(mContext, MyExhibitorListActivity.class);
                        startActivity(oIntent);
                    } else {
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.hide(ExhibitorNavFragment.this);
                        MyExhibitorListFragment oMyExhibitorPadFragment = new MyExhibitorListFragment();
                        oArguments.putBoolean("EnableBack", true);
                        oMyExhibitorPadFragment.setArguments(oArguments);
                        ft.add(R.id.lyfragment, oMyExhibitorPadFragment, "MyExhibitorListFragment");
                        // The fragment is tagged "MyExhibitorListFragment" while the back stack
                        // entry is named with MyExhibitorListActivity.TAG.
                        ft.addToBackStack(MyExhibitorListActivity.TAG);
                        ft.commit();
                    }
                    break;
            }
        }
    };

    /**
     * Left empty, so a back request leaves this menu in place; its title bar also has back
     * disabled.
     */
    @Override
    public void onBackPress() {

    }

    /**
     * Level 1; ExhibitorListFragment, opened from here, reports 2.
     */
    @Override
    public int getLlevel() {
        return 1;
    }

}
