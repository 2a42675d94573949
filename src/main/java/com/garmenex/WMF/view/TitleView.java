/*
 * Builds a horizontal bar in code, with a back button as child 0 and a white title as child 1; the
 * tests rely on that order when they call getChildAt. Callers set the text, the back listener and
 * whether the back button shows.
 */
package com.garmenex.WMF.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmenex.WMF.R;

/**
 * The title bar on top of every screen: a back button and the title.
 */
public class TitleView extends LinearLayout {

	private Button mBtnBack;
	private TextView mTxtTitle;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(0xFF1565C0);
		mBtnBack = new Button(context);
		mBtnBack.setText(R.string.back);
		addView(mBtnBack);
		mTxtTitle = new TextView(context);
		mTxtTitle.setTextColor(Color.WHITE);
		mTxtTitle.setTextSize(20);
		mTxtTitle.setPadding(24, 0, 24, 0);
		addView(mTxtTitle);
	}

	public void setTitle(String pTitle) {
		mTxtTitle.setText(pTitle);
	}

	public void setTitle(int pResId) {
		mTxtTitle.setText(pResId);
	}

	public void setOnBackListener(OnClickListener pListener) {
		mBtnBack.setOnClickListener(pListener);
	}

	/** Shows or hides the back button. */
	public void setEnabledBack(boolean pEnabled) {
		// INVISIBLE rather than GONE keeps the button's space, so the title does not shift when
		// the button hides.
		mBtnBack.setVisibility(pEnabled ? VISIBLE : INVISIBLE);
	}
}
