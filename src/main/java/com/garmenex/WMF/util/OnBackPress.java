/*
 * Contract for screens that handle back presses themselves and report a level number.
 */
package com.garmenex.WMF.util;

public interface OnBackPress {
	public void onBackPress();
	
	public int getLlevel();
}
