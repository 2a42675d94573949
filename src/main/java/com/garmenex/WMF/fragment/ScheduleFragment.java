/*
 * Lists the saved meetings and starts the two flows that change them, adding and editing. Request
 * codes travel through activity results or target fragments. On a pad, adding pushes an
 * ExhibitorListFragment that targets this fragment with 1002. Its RESULT_OK data carries CompanyID
 * and ExhibitorName, which onActivityResult turns into arguments for a new ScheduleEditFragment.
 * That editor, like one opened from a row, targets this fragment with 1001, and its result makes
 * ResetData rebuild the list.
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
import android.widget.SimpleAdapter;

import com.garmenex.WMF.R;
import com.garmenex.WMF.activity.ExhibitorListActivity;
import com.garmenex.WMF.activity.ScheduleEditActivity;
import com.garmenex.WMF.database.ScheduleInfoDBHelper;
import com.garmenex.WMF.database.model.clsScheduleInfo;
import com.garmenex.WMF.util.SystemMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's meetings, earliest first. Add picks an exhibitor (request 1002) and then edits the new
 * meeting; a row edits that meeting (request 1001). On a phone ScheduleActivity receives both
 * results; on a pad this fragment is their target. getLlevel reports 1.
 */
public class ScheduleFragment extends BaseFragment {

    public static final String TAG = "ScheduleFragment";

    private Context mContext;
    private ListView mListView;
    private List<clsScheduleInfo> mcolSchedules;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The title is null when there are no arguments. Back is off because this is a top-level
        // screen.
        setupPad(TAG, getArguments() != null ? getArguments().getString("Title") : null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View oBaseView = inflater.inflate(R.layout.f_schedule, container, false);
        mListView = (ListView) oBaseView.findViewById(R.id.listView1);
        oBaseView.findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SystemMethod.isPadDevice(mContext)) {
                    Intent intent = new Intent(mContext, ExhibitorListActivity.class);
                    intent.putExtra("AddSchedule", true);
                    // Started on the host activity rather than on the fragment, so the 1002 result
                    // is delivered to the activity's onActivityResult.
                    getActivity().startActivityForResult(intent, 1002);
                } else {
                    ExhibitorListFragment oFragment = new ExhibitorListFragment();
                    Bundle oArguments = new Bundle();
                    oArguments.putBoolean("AddSchedule", true);
                    oArguments.putString("Title", getString(R.string.title_exhibitor));
                    oFragment.setArguments(oArguments);
                    // The target link is how the picked exhibitor comes back here on a pad, as a
                    // 1002 result.
                    oFragment.setTargetFragment(ScheduleFragment.this, 1002);
                    pushFragment(oFragment, ExhibitorListFragment.TAG);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!SystemMethod.isPadDevice(mContext)) {
                    Intent intent = new Intent(mContext, ScheduleEditActivity.class);
                    // The meeting travels as a Parcelable, so the editor shows it without a
                    // database read.
                    intent.putExtra("ScheduleInfo", mcolSchedules.get(position));
                    getActivity().startActivityForResult(intent, 1001);
                } else {
                    Bundle oArguments = new Bundle();
                    oArguments.putParcelable("ScheduleInfo", mcolSchedules.get(position));
                    editSchedule(oArguments);
                }
            }
        });
        // The list is filled before the view is returned, and filled again by ResetData on each
        // 1001 result.
        ResetData();
        return oBaseView;
    }

    /**
     * Reads the meetings again.
     */
    public void ResetData() {
        // A fresh read on every call keeps the row positions used by the click listener in step
        // with the rows of the current adapter.
        mcolSchedules = new ScheduleInfoDBHelper(mContext).getScheduleList();
        List<Map<String, String>> ocolRows = new ArrayList<Map<String, String>>();
        for (clsScheduleInfo oclsScheduleInfo : mcolSchedules) {
            Map<String, String> oRow = new HashMap<String, String>();
            // The first line joins date, time and exhibitor name, with two spaces before the name.
            // For example, date D, time 09:30 and name N give "D 09:30  N".
            oRow.put("When", oclsScheduleInfo.getScheduleDate() + " " + oclsScheduleInfo.getScheduleTime() + "  "
                    + oclsScheduleInfo.getExhibitorName());
            oRow.put("Note", oclsScheduleInfo.getNote());
            ocolRows.add(oRow);
        }
        mListView.setAdapter(new SimpleAdapter(mContext, ocolRows, android.R.layout.simple_list_item_2,
                new String[]{"When", "Note"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    /**
     * Pad: an exhibitor picked (1002) opens the new meeting, a saved meeting (1001) reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or edit changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 1001) {
            ResetData();
        } else if (requestCode == 1002) {
            Bundle oArguments = new Bundle();
            // data is read only for 1002, where the exhibitor picker returns the company id and
            // name as extras for the new meeting.
            oArguments.putString("CompanyID", data.getStringExtra("CompanyID"));
            oArguments.putString("ExhibitorName", data.getStringExtra("ExhibitorName"));
            editSchedule(oArguments);
        }
    }

    /** Pad: pushes the meeting's edit screen, which reports back as 1001. */
    private void editSchedule(Bundle pArguments) {
        ScheduleEditFragment oFragment = new ScheduleEditFragment();
        oFragment.setArguments(pArguments);
        // Every editor opened here reports as 1001, so both new and existing meetings end in a
        // reload.
        oFragment.setTargetFragment(this, 1001);
        pushFragment(oFragment, ScheduleEditFragment.TAG);
    }

    @Override
    public int getLlevel() {
        // Level 1 marks a top-level screen, whether or not an editor or picker is pushed above it.
        return 1;
    }
}
