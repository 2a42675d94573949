/*
 * Draws a column of section labels spaced evenly over the view's height and turns a touch position
 * into a section index. setListView must be called before setIndexArray or any touch, because both
 * use the adapter, and setTextView must be called before any touch. The section list is shared
 * with the adapter, which maps a section index to a list position.
 */
package com.garmenex.WMF.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garmenex.WMF.adapter.ExhibitorAdapter;
import com.garmenex.WMF.database.model.clsSection;

import java.util.ArrayList;
import java.util.List;

/**
 * The section labels down the side of the exhibitor list. Touching one shows it in the dialog
 * text and moves the list to that section.
 */
public class SideBar extends View {

	private TextView mDialogText;
	private ListView mListView;
	private ExhibitorAdapter mAdapter;
	/**
	 * Starts empty so that onDraw and onTouchEvent work before any sections are set.
	 */
	private List<clsSection> mSections = new ArrayList<clsSection>();
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(0xFF1565C0);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// Fourteen scaled pixels, so the labels follow the user's font size setting.
		mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView pDialogText) {
		mDialogText = pDialogText;
	}

	public void setListView(ListView pListView, ExhibitorAdapter pAdapter, List<clsSection> pSections) {
		mListView = pListView;
		mAdapter = pAdapter;
		setIndexArray(pSections);
	}

	/** Shows these sections, and gives them to the adapter too. */
	public void setIndexArray(List<clsSection> pSections) {
		mSections = pSections;
		// The adapter gets the same list object, so an index here and in getPositionForSection
		// refers to the same section.
		mAdapter.setSectionList(pSections);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each label gets an equal slot; taking the max with 1 avoids dividing by zero when there
		// are no sections.
		float fHeight = getHeight() / (float) Math.max(mSections.size(), 1);
		for (int i = 0; i < mSections.size(); i++) {
			// Example: a height of 500 with 5 sections gives slots of 100, so label 2 is drawn at
			// 250 plus a third of the text size, which moves the baseline down to roughly center
			// the glyphs.
			canvas.drawText(mSections.get(i).getLable(), getWidth() / 2f, fHeight * i + fHeight / 2 + mPaint.getTextSize() / 3, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The touch's fraction of the height picks the slot: a touch at half the height with 5
		// sections gives 2.5, cast down to 2.
		int intIndex = (int) (event.getY() / getHeight() * mSections.size());
		// Lifting or cancelling the touch hides the dialog text; every other action, including
		// moves, updates it.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			mDialogText.setVisibility(View.INVISIBLE);
		} else if (intIndex >= 0 && intIndex < mSections.size()) {
			mDialogText.setText(mSections.get(intIndex).getLable());
			mDialogText.setVisibility(View.VISIBLE);
			mListView.setSelection(mAdapter.getPositionForSection(intIndex));
		}
		// Consuming every event keeps the following move and up events coming to this view.
		return true;
	}
}
