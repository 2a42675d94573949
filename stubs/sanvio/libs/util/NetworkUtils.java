// Stand-in for the sanvio network helper: 1 = wifi, 2 = other connection, 3 = no network.
package sanvio.libs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	public static int getNetWorkState(Context context) {
		ConnectivityManager oManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo oInfo = oManager == null ? null : oManager.getActiveNetworkInfo();
		if (oInfo == null || !oInfo.isConnected()) return 3;
		return oInfo.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
