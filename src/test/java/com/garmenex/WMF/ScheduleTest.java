/*
 * Drives the schedule screen: adding goes through an exhibitor pick (request 1002) and then the
 * edit screen (request 1001), and tapping a row reopens the edit screen to save or delete. Results
 * are fed back by hand with receiveResult, and rows are read as adapter maps keyed When and Note.
 */
package com.garmenex.WMF;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.garmenex.WMF.activity.ExhibitorListActivity;
import com.garmenex.WMF.activity.ScheduleActivity;
import com.garmenex.WMF.activity.ScheduleEditActivity;
import com.garmenex.WMF.database.ScheduleInfoDBHelper;
import com.garmenex.WMF.database.model.clsScheduleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	private ScheduleActivity mSchedule;

	/** Starts the activity that the schedule screen started, checking its request code. */
	private <T extends Activity> T next(Class<T> pClass, int pRequestCode) {
		// Peeking leaves the started intent queued, so a later getNextStartedActivityForResult can
		// take it to route the result back.
		IntentForResult oStarted = shadowOf(mSchedule).peekNextStartedActivityForResult();
		assertEquals(pRequestCode, oStarted.requestCode);
		return TestSupport.rotated(pClass, oStarted.intent);
	}

	/** Clicks save or delete on the edit screen and feeds its result back for 1001. */
	private void finishEdit(ScheduleEditActivity pEdit, int pButton) {
		pEdit.findViewById(pButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pEdit).getResultCode());
		assertTrue(pEdit.isFinishing());
		// Pops the 1001 intent that next peeked and returns RESULT_OK with no data, so any list
		// change seen afterwards cannot come from result data.
		shadowOf(mSchedule).receiveResult(shadowOf(mSchedule).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		TestSupport.idle();
	}

	private String row(int pRow, String pKey) {
		// Each adapter item must be a Map holding String values under these keys, or the casts
		// fail.
		return (String) ((Map<?, ?>) list().getAdapter().getItem(pRow)).get(pKey);
	}

	private ListView list() {
		return (ListView) mSchedule.findViewById(R.id.listView1);
	}

	@Test
	public void addPicksExhibitorThenSavesMeeting() {
		mSchedule = TestSupport.open(3, ScheduleActivity.class);
		mSchedule.findViewById(R.id.btnAdd).performClick();
		ExhibitorListActivity oPick = next(ExhibitorListActivity.class, 1002);
		// Picking the first exhibitor must finish the picker with a result intent carrying
		// CompanyID, which goes back with the picker's own result code.
		TestSupport.clickRow((ListView) oPick.findViewById(R.id.lstExhibitor), 0);
		Intent oPicked = shadowOf(oPick).getResultIntent();
		assertTrue(oPick.isFinishing());
		shadowOf(mSchedule).receiveResult(shadowOf(mSchedule).getNextStartedActivityForResult().intent,
				shadowOf(oPick).getResultCode(), oPicked);

		// The pick leads straight on to the edit screen for a new meeting, where delete is hidden.
		ScheduleEditActivity oEdit = next(ScheduleEditActivity.class, 1001);
		assertEquals(View.GONE, oEdit.findViewById(R.id.btnDelete).getVisibility());
		((DatePicker) oEdit.findViewById(R.id.datePicker)).updateDate(2027, 6, 22);
		((TimePicker) oEdit.findViewById(R.id.timePicker)).setHour(14);
		((TimePicker) oEdit.findViewById(R.id.timePicker)).setMinute(5);
		((EditText) oEdit.findViewById(R.id.editNote)).setText("Samples");
		finishEdit(oEdit, R.id.btnSave);

		// DatePicker months count from zero, so month 6 is stored as 07; the When text is date,
		// time, two spaces, then the exhibitor's name.
		assertEquals(1, list().getAdapter().getCount());
		assertEquals("2027-07-22 14:05  Apex Sewing Co.", row(0, "When"));
		assertEquals("Samples", row(0, "Note"));
		// The saved meeting must keep the picked exhibitor's CompanyID, read back from the
		// database directly.
		assertEquals(oPicked.getStringExtra("CompanyID"),
				new ScheduleInfoDBHelper(mSchedule).getScheduleList().get(0).getCompanyID());
	}

	@Test
	public void meetingsEarliestFirstAndEditOrDeleteOne() {
		// Saved out of order straight into the database; the screen must list earliest first, so
		// row 0 holds the note saved second.
		save("2027-07-22", "09:00", "Late");
		save("2027-07-21", "14:00", "Early");
		mSchedule = TestSupport.open(3, ScheduleActivity.class);
		assertEquals("Early", row(0, "Note"));

		// Tapping a listed meeting opens it for editing under the same request code 1001 as
		// adding.
		TestSupport.clickRow(list(), 1);
		ScheduleEditActivity oEdit = next(ScheduleEditActivity.class, 1001);
		((EditText) oEdit.findViewById(R.id.editNote)).setText("Moved");
		finishEdit(oEdit, R.id.btnSave);
		// Editing keeps both meetings and their order, so the changed note stays in row 1.
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("Moved", row(1, "Note"));

		TestSupport.clickRow(list(), 0);
		finishEdit(next(ScheduleEditActivity.class, 1001), R.id.btnDelete);
		assertEquals(1, list().getAdapter().getCount());
		assertEquals("Moved", row(0, "Note"));
	}

	private void save(String pDate, String pTime, String pNote) {
		clsScheduleInfo oclsScheduleInfo = new clsScheduleInfo();
		oclsScheduleInfo.setCompanyID("E002");
		oclsScheduleInfo.setExhibitorName("Bright Textiles Ltd.");
		oclsScheduleInfo.setScheduleDate(pDate);
		oclsScheduleInfo.setScheduleTime(pTime);
		oclsScheduleInfo.setNote(pNote);
		new ScheduleInfoDBHelper(RuntimeEnvironment.getApplication()).save(oclsScheduleInfo);
	}
}
