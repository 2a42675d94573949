/*
 * Robolectric tests for the exhibitor directory: the sorted full list with its side index and
 * typed filter, lists narrowed by product category, region and hall, favourites under My
 * Exhibitors, and the sort and section rules themselves. The helpers chain screens by taking the
 * intent each click starts and launching that activity through TestSupport. list renders an
 * adapter as "rows|sections", so a single string compares both the rows and the index.
 */
package com.garmenex.WMF;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garmenex.WMF.activity.CategoryListActivity;
import com.garmenex.WMF.activity.ExhibitorActivity;
import com.garmenex.WMF.activity.ExhibitorDetailActivity;
import com.garmenex.WMF.activity.ExhibitorListActivity;
import com.garmenex.WMF.activity.FloorListActivity;
import com.garmenex.WMF.activity.MyExhibitorListActivity;
import com.garmenex.WMF.adapter.ExhibitorAdapter;
import com.garmenex.WMF.database.model.clsExhibitor;
import com.garmenex.WMF.database.model.clsSection;
import com.garmenex.WMF.util.PinyinComparator;
import com.garmenex.WMF.util.SystemMethod;
import com.garmenex.WMF.view.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorDirectoryTest {

	/**
	 * Every screen under test is started through TestSupport.rotated with the intent that led to
	 * it.
	 */
	private static Activity start(Class<? extends Activity> pClass, Intent pIntent) {
		return TestSupport.rotated(pClass, pIntent);
	}

	/** Clicks a row of the activity's listView1 and gives the intent it started. */
	private static Intent clickRow(Activity pActivity, int pRow) {
		TestSupport.clickRow((ListView) pActivity.findViewById(R.id.listView1), pRow);
		// getNextStartedActivity gives the intent the click started, or null if it started none.
		return shadowOf(pActivity).getNextStartedActivity();
	}

	/** Opens one row of the exhibitor menu, reached from the main menu's Exhibitors row. */
	private static Intent nav(int pRow, Class<?> pExpected) {
		Intent oIntent = clickRow(TestSupport.open(0, ExhibitorActivity.class), pRow);
		assertEquals(pExpected.getName(), oIntent.getComponent().getClassName());
		return oIntent;
	}

	private static String rows(ListAdapter pAdapter) {
		List<String> ocolNames = new ArrayList<String>();
		for (int i = 0; i < pAdapter.getCount(); i++)
			ocolNames.add(((TextView) pAdapter.getView(i, null, null).findViewById(android.R.id.text1)).getText().toString());
		return String.join(",", ocolNames);
	}

	private static String list(Activity pActivity) {
		ExhibitorAdapter oAdapter = (ExhibitorAdapter) ((ListView) pActivity.findViewById(R.id.lstExhibitor)).getAdapter();
		// Example output: "Delta Fabrics,3D Knit Works|D,#".
		return rows(oAdapter) + "|" + String.join(",", (String[]) oAdapter.getSections());
	}

	@Test
	public void allExhibitorsSortedWithIndexAndTypedFilter() throws InterruptedException {
		Activity oActivity = start(ExhibitorListActivity.class, nav(0, ExhibitorListActivity.class));
		// Names starting with a digit sort after the letters and share the "#" section, which sits
		// at the end of the index.
		assertEquals("Apex Sewing Co.,Bravo Buttons,Bright Textiles Ltd.,Crown Machinery,Delta Fabrics,"
				+ "21st Century Zippers,3D Knit Works|A,B,C,D,#", list(oActivity));

		ListView oList = (ListView) oActivity.findViewById(R.id.lstExhibitor);
		View oNoData = oActivity.findViewById(R.id.txtNoData);
		assertEquals(View.GONE, oNoData.getVisibility());
		SideBar oSideBar = (SideBar) oActivity.findViewById(R.id.sideBar);
		long lngNow = SystemClock.uptimeMillis();
		// A down touch at half the bar's height with 5 sections gives index 2, label "C".
		oSideBar.dispatchTouchEvent(MotionEvent.obtain(lngNow, lngNow, MotionEvent.ACTION_DOWN, 5,
				oSideBar.getHeight() * 0.5f, 0));
		TestSupport.idle();
		assertEquals("C", ((TextView) oActivity.findViewById(R.id.DialogText)).getText().toString());
		// Crown Machinery is row 3, after Apex, Bravo and Bright, so the list jumps to it.
		assertEquals(3, oList.getFirstVisiblePosition());

		EditText oFilter = (EditText) oActivity.findViewById(R.id.editFilter);
		// Matching ignores case: "br" occurs in Bravo, in Bright and inside "Fabrics", so three
		// rows and the sections B and D remain.
		oFilter.setText("bR");
		// The count is awaited with waitFor, so the check still holds if the filter result arrives
		// later.
		TestSupport.waitFor(() -> oList.getAdapter().getCount() == 3);
		assertEquals("Bravo Buttons,Bright Textiles Ltd.,Delta Fabrics|B,D", list(oActivity));
		oFilter.setText("zz");
		TestSupport.waitFor(() -> oList.getAdapter().getCount() == 0);
		// When nothing matches, txtNoData shows; it was GONE while the list had rows.
		assertEquals(View.VISIBLE, oNoData.getVisibility());
	}

	/** Menu row -> category or hall list -> one of its rows -> the exhibitor list it opens. */
	private static void filtered(int pNavRow, Class<? extends Activity> pListClass, int pRow, String pExpected) {
		// The category or hall list is itself a started activity, so clicking its row yields the
		// intent for the exhibitor list.
		Activity oCategories = start(pListClass, nav(pNavRow, pListClass));
		assertEquals(pExpected, list(start(ExhibitorListActivity.class, clickRow(oCategories, pRow))));
	}

	@Test
	public void productCategoryListsItsExhibitors() {
		// Menu row 1 is By Product Category, and its first category lists three exhibitors.
		filtered(1, CategoryListActivity.class, 0, "Apex Sewing Co.,Crown Machinery,3D Knit Works|A,C,#");
	}

	@Test
	public void regionListsItsExhibitors() {
		filtered(3, CategoryListActivity.class, 0, "Apex Sewing Co.,Bravo Buttons,21st Century Zippers|A,B,#");
	}

	@Test
	public void hallListsItsExhibitors() {
		// Menu row 2 opens FloorListActivity; the hall at row 2 holds two exhibitors, one of them
		// under "#".
		filtered(2, FloorListActivity.class, 2, "Delta Fabrics,3D Knit Works|D,#");
	}

	/** Opens the detail from a list row and presses its favourite button. */
	private static Activity toggleFavourite(Activity pList, int pRow, int pListId) {
		// The favourite is pressed in a separate detail activity, so its result must be fed back
		// to the list by hand before the list refreshes.
		TestSupport.clickRow((ListView) pList.findViewById(pListId), pRow);
		Intent oIntent = shadowOf(pList).getNextStartedActivity();
		assertEquals(ExhibitorDetailActivity.class.getName(), oIntent.getComponent().getClassName());
		Activity oDetail = start(ExhibitorDetailActivity.class, oIntent);
		oDetail.findViewById(R.id.btnFavourite).performClick();
		((ViewGroup) oDetail.findViewById(R.id.titleView1)).getChildAt(0).performClick();
		// The detail's result code goes back to the list as the platform would deliver it, and
		// idle lets the list react.
		shadowOf(pList).receiveResult(oIntent, shadowOf(oDetail).getResultCode(), null);
		TestSupport.idle();
		return oDetail;
	}

	@Test
	public void favouritesListedInMyExhibitors() {
		Activity oList = start(ExhibitorListActivity.class, nav(0, ExhibitorListActivity.class));
		// Row 4 of the sorted full list is Delta Fabrics, so its detail shows that name.
		assertEquals("Delta Fabrics", ((TextView) toggleFavourite(oList, 4, R.id.lstExhibitor)
				.findViewById(R.id.txtName)).getText().toString());
		// Row 1 is Bravo Buttons, the second favourite.
		toggleFavourite(oList, 1, R.id.lstExhibitor);

		Activity oMine = start(MyExhibitorListActivity.class, nav(4, MyExhibitorListActivity.class));
		ListView oListView = (ListView) oMine.findViewById(R.id.listView1);
		// My Exhibitors lists only the two favourites, in name order rather than the order they
		// were added.
		assertEquals("Bravo Buttons,Delta Fabrics", rows(oListView.getAdapter()));
		toggleFavourite(oMine, 0, R.id.listView1);
		// Pressing the favourite button on a favourite removes it from the list.
		assertEquals("Delta Fabrics", rows(oListView.getAdapter()));
	}

	/** 32 rows, which the sort merges in runs: equal "#" or "@" labels must compare equal. */
	@Test
	public void sortLabelsPutHashFirstAndAtLastThenIndexMovesHash() {
		for (int intLang = 0; intLang < 3; intLang++) {
			List<clsExhibitor> ocolExhibitors = new ArrayList<clsExhibitor>();
			// "BA" plus fifteen "@#" pairs gives 32 one-character labels (B, A, @, #, @, #, and so
			// on); each ID is its label followed by its original index.
			for (String strSort : ("BA" + "@#".repeat(15)).split("")) {
				clsExhibitor oclsExhibitor = new clsExhibitor();
				oclsExhibitor.setSort(intLang, strSort);
				oclsExhibitor.setCompanyID(strSort + ocolExhibitors.size());
				ocolExhibitors.add(oclsExhibitor);
			}
			// Collections.sort is stable, so labels the comparator treats as equal keep their
			// original relative order.
			Collections.sort(ocolExhibitors, new PinyinComparator(intLang));
			String strSorts = "";
			for (clsExhibitor oclsExhibitor : ocolExhibitors)
				strSorts += oclsExhibitor.getSort(intLang);
			assertEquals("#".repeat(15) + "AB" + "@".repeat(15), strSorts);
			// The first "#" started at index 3 and the last "@" at index 30, so a stable sort puts
			// "#3" first and "@30" last.
			assertEquals("#3", ocolExhibitors.get(0).getCompanyID());
			assertEquals("@30", ocolExhibitors.get(31).getCompanyID());
		}
		List<clsSection> ocolSections = SystemMethod.ChangeIndexSEQ(new ArrayList<clsSection>(Arrays.asList(
				new clsSection("#", 0), new clsSection("A", 1), new clsSection("@", 2))));
		// The leading "#" moves to the end, so #, A, @ becomes A, @, # and "#" is renumbered to 2.
		assertEquals("A@#", ocolSections.get(0).getLable() + ocolSections.get(1).getLable() + ocolSections.get(2).getLable());
		assertEquals(2, ocolSections.get(2).getSEQ());
		// An empty list comes back unchanged, without any call to get(0).
		assertEquals(0, SystemMethod.ChangeIndexSEQ(new ArrayList<clsSection>()).size());
	}
}
