package com.garmenex.WMF.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garmenex.WMF.R;
import com.garmenex.WMF.activity.PadMainActivity;
import com.garmenex.WMF.database.model.clsMainIcon;
import com.garmenex.WMF.util.OnBackPress;
import com.garmenex.WMF.util.SystemMethod;

import sanvio.libs.util.FileUtils;

public class WebContentFragment extends BaseFragment implements OnBackPress {

    public static final String TAG = "WebContentFragment";
    private View mBaseView;

    private WebView mWebView;

    private WebSettings mWebSettings;

    private ProgressBar progressBar;

    private Context mContext;

    private int mCurLanguage;

    private String mWebUrl;

    private String mDirectoryName;

    private clsMainIcon oclsMainIcon;

    private String mDescription;

    /**
     * Whether the title bar back button is enabled; following a link inside the view turns it on.
     */
    private boolean mEnableBack = false;
    /**
     * Initial back flag, restored when onBackPress brings mPageIndex back to 0.
     */
    private boolean mLastEnableBack = false;
    /**
     * Number of http links followed inside the view since the start page; onBackPress leaves the
     * screen once it drops below 0.
     */
    private int mPageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();

        // A recreated fragment restores its own state and skips setCurrFragment, which runs only
        // on first creation on a pad device.
        if (savedInstanceState != null) {
            oclsMainIcon = savedInstanceState.getParcelable("clsMainIcon");
            mEnableBack = savedInstanceState.getBoolean("EnableBack", false);
            mWebUrl = savedInstanceState.getString("WebUrl");
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mWebUrl = bundle.getString("WebUrl");
                oclsMainIcon = bundle.getParcelable("clsMainIcon");
                mEnableBack = bundle.getBoolean("EnableBack", false);
            }

            // The cast relies on the host activity of a pad device being a PadMainActivity.
            if (SystemMethod.isPadDevice(mContext)) {
                ((PadMainActivity) mContext).setCurrFragment(this, TAG);
            }
        }

        mLastEnableBack = mEnableBack;
        mCurLanguage = SystemMethod.getCurLanguage(mContext);
    }

    private void setupTitleBar() {
        if (getActivity() instanceof PadMainActivity) {
            PadMainActivity mPadMainActivity = (PadMainActivity) getActivity();
            if (oclsMainIcon != null)
                mPadMainActivity.mTitleView.setTitle(oclsMainIcon.getTitle(mCurLanguage));
            mPadMainActivity.mTitleView.setEnabledBack(mEnableBack);
            // The title bar back button hides the keyboard and then uses the same logic as a back
            // press, in onBackPress.
            mPadMainActivity.mTitleView.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemMethod.hideSoftInput(mContext);
                    onBackPress();
                }
            });
        }
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again on a pad, it registers itself as current and
        // redraws the title bar, which belongs to the activity.
        if (!hidden) {
            if (SystemMethod.isPadDevice(mContext)) {
                ((PadMainActivity) mContext).setCurrFragment(this, TAG);
                setupTitleBar();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the icon, back flag and URL are kept, so mPageIndex and mDirectoryName start over
        // after recreation.
        outState.putParcelable("clsMainIcon", oclsMainIcon);
        outState.putBoolean("EnableBack", mEnableBack);
        outState.putString("WebUrl", mWebUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBaseView = inflater.inflate(R.layout.f_webcontent, container, false);
        // findView must run first because setupView and loadWebView use mWebView and progressBar.
        findView();
        setupView();
        return mBaseView;
    }

    private void findView() {
        mWebView = (WebView) mBaseView.findViewById(R.id.webView1);
        progressBar = (ProgressBar) mBaseView.findViewById(R.id.progressBar1);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupView() {
        setupTitleBar();
        mWebSettings = mWebView.getSettings();
        //  support js
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setLightTouchEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebView.setHapticFeedbackEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown while any page loads and hidden once it finishes.
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    // The trimmed text after mailto: becomes the only recipient in EXTRA_EMAIL.
                    url = url.replaceFirst("mailto:", "").trim();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("plain/text").putExtra(Intent.EXTRA_EMAIL, new String[]{url});
                    // A device with no mail app throws here; the tap then does nothing.
                    try {
                        mContext.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        System.out.println(e);
                    }
                } else if (url.startsWith("tel:")) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse(url));
                    // A device with no dialer throws here; the tap then does nothing.
                    try {
                        mContext.startActivity(callIntent);
                    } catch (ActivityNotFoundException e) {
                        System.out.println(e);
                    }
                } else if (url.startsWith("http")) {
                    // Only URLs that end exactly in .pdf go to an external viewer; if that start
                    // fails, a toast is shown and the page stays as it was.
                    if (url.endsWith(".pdf")) {
                        try {
                            Uri uriUrl = Uri.parse(url);
                            Intent intentUrl = new Intent(Intent.ACTION_VIEW, uriUrl);
                            startActivity(intentUrl);
                        } catch (Exception e) {
                            System.out.println(e);
                            Toast.makeText(mContext, "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
                        }
                    } else {

                        // Starting from 0, the count reaches at least 1, so the first followed
                        // link enables the back button.
                        mPageIndex++;
                        if (mPageIndex >= 1) {
                            mEnableBack = true;
                            if (getActivity() instanceof PadMainActivity) {
                                PadMainActivity mPadMainActivity = (PadMainActivity) getActivity();
                                mPadMainActivity.mTitleView.setEnabledBack(mEnableBack);
                            }
                        }

                        System.out.println(url);
                        // Loading the link here keeps it inside this view, so WebView history
                        // grows and onBackPress can call goBack.
                        mWebView.loadUrl(url);
                    }
                } else if (url.startsWith("web")) {
                    Uri uri = Uri.parse(url.replace("web://", "http://"));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    // The WebView loads any other scheme itself.
                    return false;

                }
                return true;
            }
        });
        loadWebView();
    }

    /**
     * Picks what to show: a local directory first, then mWebUrl; with neither, it leaves the
     * screen.
     */
    private void loadWebView() {

        // The directory comes from the icon ID only while none is set, so later reloads reuse it.
        if (oclsMainIcon != null)
            if (mDirectoryName == null || TextUtils.isEmpty(mDirectoryName)) {
                mDirectoryName = oclsMainIcon.getIconID();
            }
        if (!TextUtils.isEmpty(mDirectoryName)) {
            String WebContentDir = FileUtils.getFileRootDir(mContext) + "WebContent/";
            String baseUrl = String.format("file://%1$s%2$s/", WebContentDir, mDirectoryName);
            String htmlPath = String.format("%1$s%2$s/%3$s", WebContentDir, mDirectoryName, getHtmlName());
            String data = FileUtils.readFile(htmlPath);
            // History is cleared so that each load of the start page begins a fresh back stack.
            mWebView.clearHistory();
            mWebView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", "file://" + htmlPath);
        } else if (!TextUtils.isEmpty(mWebUrl)) {
            if (mWebUrl.endsWith(".pdf")) {
                try {
                    Uri uriUrl = Uri.parse(mWebUrl);
                    Intent intentUrl = new Intent(Intent.ACTION_VIEW, uriUrl);
                    startActivity(intentUrl);
                    // After the PDF is handed to a viewer, onBackPress takes mPageIndex from 0 to
                    // -1 and closes the screen.
                    onBackPress();
                } catch (Exception e) {
                    System.out.println(e);
                    Toast.makeText(mContext, "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
                }
            } else {
                mWebView.loadUrl(mWebUrl);
            }
        } else {
            // With nothing to show, onBackPress takes mPageIndex from 0 to -1 and closes the
            // screen.
            onBackPress();
        }
    }

    /**
     * Language 1 maps to EN.htm, 2 maps to SC.htm, and any other value maps to TC.htm.
     */
    private String getHtmlName() {
        String htmlName = "TC.htm";
        if (mCurLanguage == 1) {
            htmlName = "EN.htm";
        } else if (mCurLanguage == 2) {
            htmlName = "SC.htm";
        }
        return htmlName;
    }


    /**
     * Example: after two followed links mPageIndex is 2. One back press takes it to 1 and calls
     * goBack. The next takes it to 0 and reloads the start page with the original back flag, and
     * one more takes it to -1 and leaves.
     */
    public void onBackPress() {

        Log.d("WebContentFragment","adasdasdsds");

        mPageIndex--;
        if (mPageIndex == 0) {
            mEnableBack = mLastEnableBack;
            if (getActivity() instanceof PadMainActivity) {
                PadMainActivity mPadMainActivity = (PadMainActivity) getActivity();
                mPadMainActivity.mTitleView.setEnabledBack(mEnableBack);
            }
            loadWebView();
        } else if (mPageIndex < 0) {
            // On a pad the fragment unregisters itself and pops the back stack; otherwise the
            // whole activity finishes.
            if (getActivity() instanceof PadMainActivity) {
                ((PadMainActivity) mContext).removeCurrFragment(TAG);
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }

        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // The count is still positive but no history is left, so the screen is left without
            // calling removeCurrFragment.
            if (getActivity() instanceof PadMainActivity) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Reports 2 while the back button is enabled and 1 otherwise.
     */
    public int getLlevel() {
        return mEnableBack ? 2 : 1;
    }

}
