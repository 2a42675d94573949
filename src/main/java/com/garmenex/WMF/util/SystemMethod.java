/*
 * Static helpers shared by the screens: a language index from the first configured locale, a
 * tablet test by smallest screen width, hiding the keyboard, a calendar insert intent for the
 * fair, fire-and-forget tracking posts, section renumbering, and reads and writes of one
 * preferences file. getCurLanguage is called by trackViewLog for each record and indexes the URL
 * array in SubscribeFragment. The preference methods all use the same file name, so a value
 * written by one is read back by the others.
 */
package com.garmenex.WMF.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.garmenex.WMF.R;
import com.garmenex.WMF.database.model.clsSection;
import com.garmenex.WMF.util.network.NetworkHelper;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Device, language, preference and tracking helpers shared by the screens.
 */
public class SystemMethod {
	/**
	 * One file name for every preference read and write here; RegisterFragmentTest also reads the
	 * "PreregID" key from this file.
	 */
	private static final String PREFERENCES = "WMF";

	/**
	 * 0 = Traditional Chinese, 1 = English, 2 = Simplified Chinese (zh with CN, SG or Hans).
	 */
	public static int getCurLanguage(Context context) {
		// Only the first locale in the user's list counts; later fallback languages are ignored.
		Locale oLocale = context.getResources().getConfiguration().getLocales().get(0);
		// Any non-Chinese language, for example "fr" or "ja", maps to English (1).
		if (!oLocale.getLanguage().equals("zh"))
			return 1;
		String strCountry = oLocale.getCountry();
		// Example: zh-TW or zh-HK gives 0, zh-CN gives 2, and zh-Hans with no country still gives
		// 2 through the script check.
		if (strCountry.equals("CN") || strCountry.equals("SG") || oLocale.getScript().equals("Hans"))
			return 2;
		return 0;
	}

	/** A tablet: the smallest screen width is 600dp or more. */
	public static boolean isPadDevice(Context context) {
		// Example: a smallest width of 411dp gives false, while 600dp or 800dp gives true.
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static void hideSoftInput(Context context) {
		// Other contexts have no window to take a token from, so for them the call does nothing.
		if (context instanceof Activity) {
			InputMethodManager oManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			oManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/** Opens the calendar's new event with the fair's title, place and dates. */
	public static void addToCalendar(Context context) {
		// Locale.US keeps parsing independent of the device locale; the fair_begin and fair_end
		// strings must follow this exact pattern.
		SimpleDateFormat oFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		try {
			Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
			intent.putExtra(CalendarContract.Events.TITLE, context.getString(R.string.fair_title));
			intent.putExtra(CalendarContract.Events.EVENT_LOCATION, context.getString(R.string.fair_location));
			// SimpleDateFormat parses in the device's default time zone, so the event starts at
			// that local clock time.
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, oFormat.parse(context.getString(R.string.fair_begin)).getTime());
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, oFormat.parse(context.getString(R.string.fair_end)).getTime());
			context.startActivity(intent);
		} catch (ParseException e) {
			// A string that does not match the pattern ends here as an unchecked
			// IllegalStateException, and no calendar screen opens.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Posts one tracking record (ID, type, name, value, remark, device, language, time) to
	 * Configure.LOGJSON on a background thread; a failure is only logged.
	 */
	public static void trackViewLog(Context context, int pID, String pType, String pName, String pValue, String pRemark) {
		// The record is built on the caller's thread, so the context is only read here and never
		// from the worker thread.
		final JSONObject oRecord = new JSONObject();
		try {
			oRecord.put("ID", pID).put("Type", pType).put("Name", pName).put("Value", pValue).put("Remark", pRemark)
					.put("Device", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
					.put("Language", getCurLanguage(context)).put("Time", System.currentTimeMillis());
		} catch (Exception e) {
			Log.w("SystemMethod", e);
			// If the record cannot be built, the method returns without starting a thread, so
			// nothing is sent.
			return;
		}
		// The post runs off the calling thread because Android throws NetworkOnMainThreadException
		// for network calls on the main thread; the caller neither waits for nor learns the
		// outcome.
		new Thread() {
			@Override
			public void run() {
				try {
					NetworkHelper.postJsonToURL(com.garmenex.WMF.util.network.Configure.LOGJSON, oRecord.toString());
				} catch (Exception e) {
					Log.w("SystemMethod", "tracking record not sent: " + e);
				}
			}
		}.start();
	}

	public static void trackLogJson(Context context, int pID, String pType, String pName, String pValue) {
		// org.json removes a key whose value is null, so records sent through here carry no
		// "Remark" field.
		trackViewLog(context, pID, pType, pName, pValue, null);
	}

	/**
	 * Moves a leading "#" section to the end and numbers the sections again from 0.
	 */
	public static List<clsSection> ChangeIndexSEQ(List<clsSection> pocolSections) {
		// Only the first element is checked, so a "#" anywhere else stays where it is; the isEmpty
		// test keeps get(0) from throwing on an empty list.
		if (!pocolSections.isEmpty() && pocolSections.get(0).getLable().equals("#"))
			pocolSections.add(pocolSections.remove(0));
		// Example: labels #, A, @ become A, @, # with SEQ 0, 1, 2; the list is changed in place
		// and the same object is returned.
		for (int i = 0; i < pocolSections.size(); i++)
			pocolSections.get(i).setSEQ(i);
		return pocolSections;
	}

	public static boolean getBooleanSharedPreferences(Context context, String pKey) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(pKey, false);
	}

	public static void setBooleanSharedPreferences(Context context, String pKey, boolean pValue) {
		// apply writes to disk in the background, but the new value is visible to reads at once.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(pKey, pValue).apply();
	}

	public static void setSharedPreferences(Context context, String pKey, String pValue) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(pKey, pValue).apply();
	}
}
