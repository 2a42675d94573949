// Stand-in for the sanvio display helper: keeps the screen density scale.
package sanvio.libs.util;

import android.content.Context;

public class DisplayUtils {
	public static float mScale = 1f;

	public static void calculateScaling(Context context) {
		mScale = context.getResources().getDisplayMetrics().density;
	}
}
