package com.garmenex.WMF;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.garmenex.WMF.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the screen tests.
 */
public class TestSupport {

	/** Starts the function of this main menu row as the menu does. */
	public static <T extends Activity> T open(int pRow, Class<T> pClass) {
		MainActivity oMain = Robolectric.buildActivity(MainActivity.class).setup().get();
		clickRow((ListView) oMain.findViewById(R.id.listView1), pRow);
		T oActivity = Robolectric.buildActivity(pClass, shadowOf(oMain).getNextStartedActivity()).setup().get();
		idle();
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
