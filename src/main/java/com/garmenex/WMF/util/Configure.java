/*
 * Holds two fixed service addresses: a base path for downloads and the web service endpoint under
 * it.
 */
package com.garmenex.WMF.util;

public class Configure {

	public static final String DOWNLOAD_PATH = "http://forms.show-organizer.example/AppWMFServices/";
	public static final String WEBSERVICEURL = "http://forms.show-organizer.example/AppWMFServices/wsCLE15.asmx";

}
