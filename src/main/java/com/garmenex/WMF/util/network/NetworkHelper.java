/*
 * Sends an HTTP POST whose body is either a URL-encoded form or a JSON document, and returns the
 * whole response body as a string. Both public methods set the content type and pass the encoded
 * body to post, which opens a new connection for each call and disconnects in a finally block.
 */
package com.garmenex.WMF.util.network;

import android.content.Context;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/**
 * HTTP posts to the organizer's servers.
 */
public class NetworkHelper {
	public static Context mContext;

	/**
	 * Posts the pairs as a UTF-8 form and returns the answer's body.
	 */
	public static String postRequestToURL(String pURL, List<NameValuePair> pPairs) throws IOException {
		StringBuilder oBody = new StringBuilder();
		// Pairs are joined as name=value with "&" and each side is encoded, so the name "a b" with
		// the value "x&y" becomes "a+b=x%26y"; an empty list posts an empty body.
		for (NameValuePair oPair : pPairs) {
			if (oBody.length() > 0)
				oBody.append('&');
			oBody.append(URLEncoder.encode(oPair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(oPair.getValue(), "UTF-8"));
		}
		return post(pURL, "application/x-www-form-urlencoded; charset=UTF-8", oBody.toString());
	}

	/**
	 * Posts one JSON document and returns the answer's body.
	 */
	public static String postJsonToURL(String pURL, String pJson) throws IOException {
		return post(pURL, "application/json; charset=UTF-8", pJson);
	}

	private static String post(String pURL, String pContentType, String pBody) throws IOException {
		HttpURLConnection oConnection = (HttpURLConnection) new URL(pURL).openConnection();
		try {
			// Connecting and reading each give up after 15 seconds with a SocketTimeoutException,
			// which is an IOException.
			oConnection.setConnectTimeout(15000);
			oConnection.setReadTimeout(15000);
			oConnection.setDoOutput(true);
			oConnection.setRequestProperty("Content-Type", pContentType);
			try (OutputStream oOutput = oConnection.getOutputStream()) {
				oOutput.write(pBody.getBytes("UTF-8"));
			}
			// For an HTTP error status getInputStream throws an IOException, so callers get an
			// exception rather than the error page.
			try (InputStream oInput = oConnection.getInputStream()) {
				// The "\\A" delimiter matches only the start of the input, so one call to next
				// returns the entire body; an empty body has no token and gives "".
				Scanner oScanner = new Scanner(oInput, "UTF-8").useDelimiter("\\A");
				return oScanner.hasNext() ? oScanner.next() : "";
			}
		} finally {
			oConnection.disconnect();
		}
	}
}
