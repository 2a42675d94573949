package com.garmenex.WMF.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garmenex.WMF.R;
import com.garmenex.WMF.activity.PadMainActivity;
import com.garmenex.WMF.util.OnBackPress;
import com.garmenex.WMF.util.SystemMethod;

/**
 * Superclass of the app's fragments. On a pad they live in PadMainActivity's lyfragment; the
 * helpers here register the current fragment, set the pad's title bar and push or pop fragments.
 * By default a fragment is a pushed screen (level 2) that back leaves.
 */
public class BaseFragment extends Fragment implements OnBackPress {

    private String mPadTag;
    private String mPadTitle;
    private boolean mPadEnableBack;

    /**
     * Pad only: makes this fragment PadMainActivity's current one and gives it the title bar,
     * whose back runs onBackPress. It is done again each time the fragment is shown.
     */
    protected void setupPad(String pTag, String pTitle, boolean pEnableBack) {
        mPadTag = pTag;
        mPadTitle = pTitle;
        mPadEnableBack = pEnableBack;
        if (SystemMethod.isPadDevice(getActivity())) {
            PadMainActivity oPadMainActivity = (PadMainActivity) getActivity();
            oPadMainActivity.setCurrFragment(this, pTag);
            oPadMainActivity.mTitleView.setTitle(pTitle);
            oPadMainActivity.mTitleView.setEnabledBack(pEnableBack);
            oPadMainActivity.mTitleView.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemMethod.hideSoftInput(getActivity());
                    onBackPress();
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mPadTag != null)
            setupPad(mPadTag, mPadTitle, mPadEnableBack);
    }

    /**
     * Pad: hides this fragment and shows the next one in lyfragment, on the back stack.
     */
    protected void pushFragment(Fragment pFragment, String pTag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.hide(this);
        ft.add(R.id.lyfragment, pFragment, pTag);
        ft.addToBackStack(pTag);
        ft.commit();
    }

    /**
     * Leaves a pushed screen: pops it on a pad, finishes the activity on a phone.
     */
    protected void goBack() {
        if (getActivity() instanceof PadMainActivity) {
            ((PadMainActivity) getActivity()).removeCurrFragment(mPadTag);
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onBackPress() {
        goBack();
    }

    @Override
    public int getLlevel() {
        return 2;
    }
}
