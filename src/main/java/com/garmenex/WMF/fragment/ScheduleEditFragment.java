/*
 * Edits one clsScheduleInfo. That is either the "ScheduleInfo" argument, or a new record built
 * from the exhibitor arguments and the fair's opening date and time. When the view is built, the
 * stored date and time strings are split into the pickers. On Save they are formatted back and
 * ScheduleInfoDBHelper saves the record; Delete removes it. finishEdit reports the outcome by
 * finishing the activity with RESULT_OK or, when a target fragment is set, by popping this
 * fragment and calling the target's onActivityResult directly.
 */
package com.garmenex.WMF.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.ScheduleInfoDBHelper;
import com.garmenex.WMF.database.model.clsScheduleInfo;

import java.util.Locale;

/**
 * The date, time and note of one meeting: a new one with the exhibitor of "CompanyID" and
 * "ExhibitorName", or the saved "ScheduleInfo". Save and delete end with RESULT_OK.
 */
public class ScheduleEditFragment extends BaseFragment {

    public static final String TAG = "ScheduleEditFragment";

    private clsScheduleInfo mClsScheduleInfo;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private EditText editNote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle oArguments = getArguments();
        mClsScheduleInfo = oArguments.getParcelable("ScheduleInfo");
        // No "ScheduleInfo" argument means a new meeting, built from the "CompanyID" and
        // "ExhibitorName" arguments.
        if (mClsScheduleInfo == null) {
            // a new meeting starts at the fair's opening
            String[] arrBegin = getString(R.string.fair_begin).split(" ");
            mClsScheduleInfo = new clsScheduleInfo();
            mClsScheduleInfo.setCompanyID(oArguments.getString("CompanyID"));
            mClsScheduleInfo.setExhibitorName(oArguments.getString("ExhibitorName"));
            mClsScheduleInfo.setScheduleDate(arrBegin[0]);
            mClsScheduleInfo.setScheduleTime(arrBegin[1]);
        }
        setupPad(TAG, getString(R.string.title_agenda), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View oBaseView = inflater.inflate(R.layout.f_schedule_edit, container, false);
        datePicker = (DatePicker) oBaseView.findViewById(R.id.datePicker);
        timePicker = (TimePicker) oBaseView.findViewById(R.id.timePicker);
        editNote = (EditText) oBaseView.findViewById(R.id.editNote);
        ((TextView) oBaseView.findViewById(R.id.txtName)).setText(mClsScheduleInfo.getExhibitorName());

        // The date must be yyyy-MM-dd and the time HH:mm, or parseInt and the array indexes fail.
        // The month is lowered by one because DatePicker months count from 0, so "03" becomes 2.
        String[] arrDate = mClsScheduleInfo.getScheduleDate().split("-");
        String[] arrTime = mClsScheduleInfo.getScheduleTime().split(":");
        datePicker.updateDate(Integer.parseInt(arrDate[0]), Integer.parseInt(arrDate[1]) - 1, Integer.parseInt(arrDate[2]));
        // The 24-hour view matches the HH:mm strings, so hour 14 shows as 14 rather than 2 PM.
        timePicker.setIs24HourView(true);
        timePicker.setHour(Integer.parseInt(arrTime[0]));
        timePicker.setMinute(Integer.parseInt(arrTime[1]));
        editNote.setText(mClsScheduleInfo.getNote());

        oBaseView.findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month is raised by one back to 1–12, and zero padding restores the stored
                // shape: month index 2 and day 5 become "-03-05". Locale.US keeps ASCII digits
                // whatever the device locale.
                mClsScheduleInfo.setScheduleDate(String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                mClsScheduleInfo.setScheduleTime(String.format(Locale.US, "%02d:%02d", timePicker.getHour(), timePicker.getMinute()));
                mClsScheduleInfo.setNote(editNote.getText().toString());
                // The edited object, still carrying its original schedule id, is what is saved.
                new ScheduleInfoDBHelper(getActivity()).save(mClsScheduleInfo);
                finishEdit();
            }
        });
        View btnDelete = oBaseView.findViewById(R.id.btnDelete);
        // Delete shows only for a record whose schedule id is not 0, so a new meeting has no
        // Delete button.
        btnDelete.setVisibility(mClsScheduleInfo.getScheduleID() == 0 ? View.GONE : View.VISIBLE);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ScheduleInfoDBHelper(getActivity()).delete(mClsScheduleInfo.getScheduleID());
                finishEdit();
            }
        });
        return oBaseView;
    }

    /** Phone: RESULT_OK and finish. Pad: pop, then tell the target fragment. */
    private void finishEdit() {
        // The target is set by a caller that pushed this editor, such as
        // ScheduleFragment.editSchedule with request 1001.
        Fragment oTarget = getTargetFragment();
        if (oTarget == null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // Popping first puts the target back on screen before it handles the result.
            // ScheduleFragment, for example, then reloads its list on 1001.
            goBack();
            oTarget.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }
}
