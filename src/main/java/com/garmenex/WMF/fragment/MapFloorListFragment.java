/*
 * Shows the hall list and, on a tap, replaces it with the chosen hall's plan image in the same
 * view; back undoes the swap. The visibility of imgPlan is the only state. showPlan switches the
 * two views together and registers with the pad title bar again, with back enabled only while a
 * plan shows. onBackPress and getLlevel both read that visibility, so the plan counts as a level-2
 * screen and the list as level 1.
 */
package com.garmenex.WMF.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.ExhibitorDBHelper;
import com.garmenex.WMF.database.model.clsCategory;
import com.garmenex.WMF.util.SystemMethod;

import java.util.List;

import sanvio.libs.util.FileUtils;

/**
 * Lists the halls; a row shows that hall's plan (Map/<hall id>.png in the content root) in place
 * of the list. Back from a plan returns to the list, back from the list leaves.
 */
public class MapFloorListFragment extends BaseFragment {

    public static final String TAG = "MapFloorListFragment";

    private Context mContext;
    private String mTitle;
    private ListView mListView;
    private ImageView imgPlan;
    private List<clsCategory> mcolHalls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Arguments are optional here; without them the title stays null.
        if (getArguments() != null)
            mTitle = getArguments().getString("Title");
        // Back starts disabled because the list, not a plan, is shown first.
        setupPad(TAG, mTitle, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View oBaseView = inflater.inflate(R.layout.f_map_floor, container, false);
        mListView = (ListView) oBaseView.findViewById(R.id.listView1);
        imgPlan = (ImageView) oBaseView.findViewById(R.id.imgPlan);

        mcolHalls = new ExhibitorDBHelper(mContext).getCategoryList(ExhibitorDBHelper.TYPE_HALL, SystemMethod.getCurLanguage(mContext));
        mListView.setAdapter(new ArrayAdapter<clsCategory>(mContext, android.R.layout.simple_list_item_1, mcolHalls));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path joins the content root, "Map/", the hall's category id and ".png". For
                // example, an id of 3 gives <root>Map/3.png.
                String strPath = FileUtils.getFileRootDir(mContext) + "Map/" + mcolHalls.get(position).getCategoryID() + ".png";
                // decodeFile returns null when the file is missing or cannot be decoded. In that
                // case the plan view is still shown, but empty.
                imgPlan.setImageBitmap(BitmapFactory.decodeFile(strPath));
                showPlan(true);
            }
        });
        return oBaseView;
    }

    private void showPlan(boolean pShow) {
        imgPlan.setVisibility(pShow ? View.VISIBLE : View.GONE);
        mListView.setVisibility(pShow ? View.GONE : View.VISIBLE);
        // pShow doubles as the enable-back flag, so the pad title bar has a back button only while
        // a plan is on screen.
        setupPad(TAG, mTitle, pShow);
    }

    @Override
    public void onBackPress() {
        if (imgPlan.getVisibility() == View.VISIBLE) {
            showPlan(false);
            // Clearing the bitmap after the swap lets the decoded plan be released instead of
            // being held while the list is shown.
            imgPlan.setImageBitmap(null);
        } else {
            goBack();
        }
    }

    /** 2 while a plan is shown, else 1. */
    @Override
    public int getLlevel() {
        return imgPlan.getVisibility() == View.VISIBLE ? 2 : 1;
    }
}
