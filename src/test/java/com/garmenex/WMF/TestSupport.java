package com.garmenex.WMF;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garmenex.WMF.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the screen tests.
 */
public class TestSupport {

	/** Starts the function of this main menu row as the menu does, then rotates it. */
	public static <T extends Activity> T open(int pRow, Class<T> pClass) {
		MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
		clickRow((ListView) oMain.findViewById(R.id.listView1), pRow);
		return rotated(pClass, shadowOf(oMain).getNextStartedActivity());
	}

	/** Starts the activity and recreates it as a rotation does; its mainLayout keeps one fragment. */
	public static <T extends Activity> T rotated(Class<T> pClass, Intent pIntent) {
		T oActivity = Robolectric.buildActivity(pClass, pIntent).setup().recreate().get();
		idle();
		ViewGroup oMainLayout = (ViewGroup) oActivity.findViewById(R.id.mainLayout);
		if (oMainLayout != null)
			assertEquals(1, oMainLayout.getChildCount());
		return oActivity;
	}

	/** Runs what the main thread has queued. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays out the list and clicks one of its rows. */
	public static void clickRow(ListView pListView, int pPosition) {
		idle();
		pListView.measure(0, 0);
		pListView.layout(0, 0, 1000, 4000);
		pListView.performItemClick(pListView.getAdapter().getView(pPosition, null, pListView), pPosition,
				pListView.getAdapter().getItemId(pPosition));
		idle();
	}

	/** Waits up to ten seconds for work on other threads, running the main thread meanwhile. */
	public static void waitFor(BooleanSupplier pCondition) throws InterruptedException {
		for (int i = 0; i < 1000 && !pCondition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!pCondition.getAsBoolean())
			throw new AssertionError("timed out");
	}
}
