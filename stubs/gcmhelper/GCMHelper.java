// Stand-in for the GCM registration helper: derives a registration id from the sender id and
// ANDROID_ID instead of asking Google, then hands it to the backend.
package gcmhelper;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public abstract class GCMHelper {
	protected Context mContext;

	public GCMHelper(Context context) {
		mContext = context;
	}

	public abstract boolean sendRegistrationIdToBackend(String regId);

	public abstract String getSenderID();

	public void register() {
		new Thread() {
			@Override
			public void run() {
				String oAndroidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				String oRegId = getSenderID() + ":" + oAndroidId;
				Log.i("GCMHelper", "registration " + oRegId + " sent: " + sendRegistrationIdToBackend(oRegId));
			}
		}.start();
	}
}
