/*
 * Checks that the subscription screen, opened from main menu row 5, loads the e-news form with a
 * lang parameter that matches the locale, for English, traditional and simplified Chinese.
 */
package com.garmenex.WMF;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garmenex.WMF.activity.SubscribeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

	@Test
	public void eachLanguageLoadsItsOwnSubscriptionPage() {
		// Each case pairs a resource qualifier with the lang parameter its URL must carry.
		String[][] arrCases = {{"en", "lang=eng"}, {"zh-rTW", "lang=trad"}, {"zh-rCN", "lang=simp"}};
		for (String[] arrCase : arrCases) {
			RuntimeEnvironment.setQualifiers(arrCase[0]);
			SubscribeActivity oActivity = TestSupport.open(5, SubscribeActivity.class);
			String strUrl = shadowOf((WebView) oActivity.findViewById(R.id.webView1)).getLastLoadedUrl();
			// The URL is the failure message, so a mismatch shows what was loaded.
			assertTrue(strUrl, strUrl.startsWith("http://eform.show-organizer.example/FormR/ContactUs/EnewsSub.aspx?")
					&& strUrl.contains(arrCase[1]));
		}
	}
}
