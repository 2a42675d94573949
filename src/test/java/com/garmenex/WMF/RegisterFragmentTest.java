/*
 * Tests the visitor pre-registration form against a local OrganizerServer that records the forms
 * posted to it. Before each test the server starts and the register screen opens; after each test
 * the server stops. send fills every field, selects the spinners, ticks the agreement and presses
 * send. A successful post shows the registered view with a badge image and stores the returned ID
 * as "PreregID" in the "WMF" preferences file.
 */
package com.garmenex.WMF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.garmenex.WMF.activity.RegisterActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.OrganizerServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {
	/**
	 * Records each registration form it receives, in order, for the tests to read.
	 */
	private final OrganizerServer mServer = new OrganizerServer();
	private Activity mActivity;

	@Before
	public void start() throws Exception {
		mServer.start();
		open();
	}

	@After
	public void stop() {
		mServer.stop();
	}

	private void open() {
		// Reopening creates a new activity, which shows whether the registration survives outside
		// the previous screen.
		mActivity = TestSupport.open(4, RegisterActivity.class);
	}

	private View v(int pId) {
		return mActivity.findViewById(pId);
	}

	private void select(int pId, int pPosition) {
		((Spinner) v(pId)).setSelection(pPosition);
		// Idling lets the spinner's selection listener run before the next step.
		TestSupport.idle();
	}

	private void send(String pName, String pEmail, int pCountry, int pProvince) {
		((EditText) v(R.id.txtName)).setText(pName);
		((EditText) v(R.id.txtCompany)).setText("Acme");
		((EditText) v(R.id.txtEmail)).setText(pEmail);
		((EditText) v(R.id.txtCountryCode)).setText("86");
		((EditText) v(R.id.txtTel)).setText("13800138000");
		select(R.id.txtCountry, pCountry);
		// Position 0 leaves the province spinner as it is.
		if (pProvince > 0)
			select(R.id.txtProvince, pProvince);
		((CheckBox) v(R.id.chkAgreement)).setChecked(true);
		v(R.id.btnSend).performClick();
		TestSupport.idle();
	}

	private void assertDialog(int pMsg) {
		AlertDialog oDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mActivity.getString(pMsg), shadowOf(oDialog).getMessage().toString());
		oDialog.dismiss();
	}

	private void assertBadge() {
		// The badge bitmap is 300 pixels wide.
		assertEquals(300, ((BitmapDrawable) ((ImageView) v(R.id.PRegImg)).getDrawable()).getBitmap().getWidth());
	}

	private void registerAndWait(int pCountry, int pProvince, String pId) throws Exception {
		send("Li Ming", "li.ming@mail.example", pCountry, pProvince);
		TestSupport.waitFor(() -> v(R.id.RegistedView).getVisibility() == View.VISIBLE);
		assertBadge();
		// This is the same "WMF" file that SystemMethod uses for its preferences.
		assertEquals(pId, mActivity.getSharedPreferences("WMF", Context.MODE_PRIVATE).getString("PreregID", null));
	}

	@Test
	public void completeFormRegistersAndShowsBadge() throws Exception {
		// Country 1 with province 1 posts the codes CN and BJ and gets the ID 100001.
		registerAndWait(1, 1, "100001");
		Map<String, String> oForm = mServer.getRegistrations().get(0);
		assertEquals("Li Ming", oForm.get("mFName"));
		assertEquals("li.ming@mail.example", oForm.get("mEmail"));
		assertEquals("CN", oForm.get("mCountry"));
		assertEquals("BJ", oForm.get("mProvince"));

		open();
		// Reopened, the screen shows the registered view and its badge again.
		assertEquals(View.VISIBLE, v(R.id.RegistedView).getVisibility());
		assertBadge();
		v(R.id.btnAgain).performClick();
		// The negative button keeps the registration, so the badge is still there on reopening.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		open();
		assertBadge();

		v(R.id.btnAgain).performClick();
		TestSupport.idle();
		// The positive button drops the registration and shows an empty form whose country spinner
		// has seven entries.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertEquals(View.VISIBLE, v(R.id.RegisterView).getVisibility());
		assertEquals("", ((EditText) v(R.id.txtName)).getText().toString());
		assertEquals(7, ((Spinner) v(R.id.txtCountry)).getCount());

		// Country 6 with no province chosen posts US and is accepted with the next ID, 100002.
		registerAndWait(6, 0, "100002");
		assertEquals("US", mServer.getRegistrations().get(1).get("mCountry"));
	}

	@Test
	public void formChecksEachFieldBeforePosting() throws Exception {
		// Each send fixes the previous fault and trips the next check: an empty name, then an
		// email without a domain, then no country, then a country without a province.
		send("", "li.ming@mail.example", 0, 0);
		assertDialog(R.string.register_msg001);
		send("Li Ming", "li.ming@", 0, 0);
		assertDialog(R.string.register_msg004);
		send("Li Ming", "li.ming@mail.example", 0, 0);
		assertDialog(R.string.register_msg0014);
		send("Li Ming", "li.ming@mail.example", 1, 0);
		assertDialog(R.string.register_msg0015);
		// None of these sends left the progress bar showing or reached the server.
		assertEquals(View.GONE, v(R.id.progressBar2).getVisibility());
		assertTrue(mServer.getRegistrations().isEmpty());

		// With the server down the post fails, the progress bar hides again and the failure
		// message is shown.
		mServer.stop();
		send("Li Ming", "li.ming@mail.example", 1, 1);
		TestSupport.waitFor(() -> v(R.id.progressBar2).getVisibility() == View.GONE);
		assertDialog(R.string.Register_Fail_Msg);
	}
}
