package com.garmenex.WMF.webservice;

import android.content.Context;

import com.garmenex.WMF.util.Configure;
import com.garmenex.WMF.util.network.NetworkHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls to the organizer's master web service (Configure.WEBSERVICEURL).
 */
public class MasterWSHelper {
	private Context mContext;

	public MasterWSHelper(Context context) {
		mContext = context;
	}

	/**
	 * Stores the device's push token; true when the web service answers true, false when it
	 * answers otherwise or cannot be reached.
	 */
	public boolean RegAndroidDTToDataBase(String pDeviceToken) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("strDeviceToken", pDeviceToken));
		try {
			String strResponse = NetworkHelper.postRequestToURL(Configure.WEBSERVICEURL + "/RegAndroidDTToDataBase", pairs);
			return strResponse.contains(">true</boolean>");
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
