/*
 * Shows the e-news subscription page in a WebView for the device's language. onCreate passes the
 * "Title" argument to setupPad, or null when the fragment has no arguments. onCreateView then
 * picks one of the three subscription URLs using the index from SystemMethod.getCurLanguage.
 */
package com.garmenex.WMF.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garmenex.WMF.R;
import com.garmenex.WMF.util.SystemMethod;
import com.garmenex.WMF.util.network.Configure;

/**
 * The e-news subscription page of the current language. getLlevel reports 1.
 */
public class SubscribeFragment extends BaseFragment {

    public static final String TAG = "SubscribeFragment";

    /**
     * Ordered to match getCurLanguage: index 0 is Traditional Chinese, 1 English and 2 Simplified
     * Chinese, so a zh-CN device (2) loads Configure.Subscribe_CN_URL.
     */
    private static final String[] URLS = {Configure.Subscribe_TW_URL, Configure.Subscribe_EN_URL, Configure.Subscribe_CN_URL};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPad(TAG, getArguments() != null ? getArguments().getString("Title") : null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View oBaseView = inflater.inflate(R.layout.f_webcontent, container, false);
        WebView oWebView = (WebView) oBaseView.findViewById(R.id.webView1);
        oWebView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links tapped on the page load inside this WebView
        // instead of being handed to another app.
        oWebView.setWebViewClient(new WebViewClient());
        oWebView.loadUrl(URLS[SystemMethod.getCurLanguage(getActivity())]);
        return oBaseView;
    }

    @Override
    public int getLlevel() {
        return 1;
    }
}
