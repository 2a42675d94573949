/*
 * Adapts GCMHelper for this app. It supplies the sender ID, hands a device token to
 * MasterWSHelper.RegAndroidDTToDataBase, and returns that call's success flag.
 */
package com.garmenex.WMF;

import android.content.Context;

import com.garmenex.WMF.webservice.MasterWSHelper;

import gcmhelper.GCMHelper;

public class GCMTools extends GCMHelper {

	private final String	SENDER_ID	= "YOUR_GCM_SENDER_ID";

	public GCMTools(Context context) {
		super(context);
	}

	@Override
	public boolean sendRegistrationIdToBackend(String GCM_DeviceToken) {
		MasterWSHelper oMasterWSHelper = new MasterWSHelper(mContext);
		return oMasterWSHelper.RegAndroidDTToDataBase(GCM_DeviceToken);

	}

	@Override
	public String getSenderID() {
		return SENDER_ID;
	}
}
