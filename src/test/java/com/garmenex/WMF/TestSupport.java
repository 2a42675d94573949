package com.garmenex.WMF;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the screen tests.
 */
public class TestSupport {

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
