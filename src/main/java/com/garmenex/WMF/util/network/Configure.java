/*
 * Holds network settings as constants: two feature flags, the HTTP header names for requests, a
 * base site with text-file URLs built on it, and fixed addresses for registration, newsletter
 * subscription and tracking.
 */
package com.garmenex.WMF.util.network;

public class Configure {

    public static final boolean IsDigestSecurityEnabled = true;

    public static final boolean BYPASS_HTTPS = true;

    public static final String HttpRequestHeaderTimestamp = "Timestamp";
    public static final String HttpRequestHeaderApiKey = "Api-Key";
    public static final String HttpRequestHeaderClientVersion = "Client-Version";
    public static final String HttpRequestHeaderUserAgent = "User-Agent";
    public static final String HttpRequestHeaderDeviceID = "Device";
    public static final String HttpRequestHeaderSignature = "Signature";

    public static final String WEBSERVICE_CLIENT_IDENTIFIER = "";

    public static final boolean LOCAL_DB_ENABLED = false;

    public static final String CLE_URL = "http://www.expo-site.example/";
    /**
     * These three addresses are CLE_URL plus a path, so changing CLE_URL moves all of them.
     */
    public static final String NOTIFICATION_URL = Configure.CLE_URL + "apps/2016/functions/notification.txt";
    public static final String FTP_AD_URL = Configure.CLE_URL + "apps/2016/functions/advertisement.txt";
    public static final String FTP_INFORMATION_URL = Configure.CLE_URL + "apps/2016/information.txt";

    /**
     * All three language variants hold the same address.
     */
    public static final String Register_EN_URL = "http://eform.show-organizer.example/vreg/PreregMobile/IndexSumbit";
    public static final String Register_TW_URL = "http://eform.show-organizer.example/vreg/PreregMobile/IndexSumbit";
    public static final String Register_CN_URL = "http://eform.show-organizer.example/vreg/PreregMobile/IndexSumbit";

    /**
     * The subscription addresses differ only in the lang parameter: eng, trad and simp.
     */
    public static final String Subscribe_EN_URL = "http://eform.show-organizer.example/FormR/ContactUs/EnewsSub.aspx?showid=417&lang=eng&device=app&WAct=9105";
    public static final String Subscribe_TW_URL = "http://eform.show-organizer.example/FormR/ContactUs/EnewsSub.aspx?showid=417&lang=trad&device=app&WAct=9105";
    public static final String Subscribe_CN_URL = "http://eform.show-organizer.example/FormR/ContactUs/EnewsSub.aspx?showid=417&lang=simp&device=app&WAct=9105";
    /**
     * Unlike the other fields, this one is not final, so code can reassign it at run time.
     */
    public static String LOGJSON = "http://eform.show-organizer.example/garmenexApi/CpsApp/CPSAddTrackingJson";

}
