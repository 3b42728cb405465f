/*
 * Shows a web page from the URL in the launching intent and closes with an activity result once
 * the page navigates to certain marker URLs. onCreate sends the URL to an external browser and
 * finishes instead when there is no network or the layout cannot be inflated. Otherwise
 * setupWebView configures the WebView and its two clients and then loads the URL. The
 * WebViewClient checks every navigation against the failure, success and "back" markers and sets
 * the result before finishing. Downloads are passed to another app, and onDestroy tears the
 * WebView down.
 */
package com.bellalor.android.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.databinding.ActivityWelleZaBinding;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.Navigator;
import com.bellalor.android.util.NetworkHelper;
import com.bellalor.android.util.WindowUtil;

public class WelleZaActivity extends AppCompatActivity {

    /**
     * The class name prefix keeps this extra key from clashing with other extras, and callers must
     * put the page URL under it.
     */
    public static final String ARG_URL = WelleZaActivity.class.getName() + "_ARG_URL";

    /**
     * Assigned in onCreate only after the connectivity check and inflation succeed, so it stays
     * null when onCreate returns early.
     */
    ActivityWelleZaBinding binding;

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's own history first, so a multi-page flow only closes the
        // activity from its first page.
        if (binding.webView.canGoBack()) binding.webView.goBack();
        else super.onBackPressed();
    }

    /**
     * The clients and settings are all applied before loadUrl so that the first request already
     * uses them.
     */
    void setupWebView(String url) {
        WelleZaWebViewClient webViewClient = new WelleZaWebViewClient();
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(new WelleZaChromeClient());
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // Disable the zoom controls on screen
        // The mixed content and third-party cookie APIs exist only from Lollipop (API 21), so
        // older devices skip both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        }
        // A 1 percent initial scale, together with wide viewport and overview mode, opens the page
        // at the smallest zoom that still fits the content.
        binding.webView.setInitialScale(1);
        // Page scripts reach this bridge as window.HtmlViewer, and its data method returns without
        // acting on what it receives.
        binding.webView.addJavascriptInterface(new WelleZaJsBridge(), "HtmlViewer");
        binding.webView.setDownloadListener((url1, userAgent, contentDisposition, mimeType, contentLength) -> {
            openDownloadUrl(url1, userAgent, contentDisposition, mimeType, contentLength);
        });
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(true);
        binding.webView.loadUrl(url);
    }

    class WelleZaJsBridge {
        @JavascriptInterface
        public void data(String data) {
        }
    }

    private class WelleZaWebViewClient extends WebViewClient {

        /**
         * Each flag lets its outcome fire once, even if the matching URL is requested again before
         * finish takes effect.
         */
        boolean succeeded;
        boolean failed;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            ErrorLogger.log("shouldOverrideUrlLoading", request.getMethod() + " " + url);
            if (!failed && url.toLowerCase().contains(App.getAppContext().getString(R.string.vk_pay_fail_url))) {
                failed = true;
                Intent i = new Intent();
                i.putExtra("RESULT_FAIL", true);
                setResult(Activity.RESULT_CANCELED, i);
                WelleZaActivity.this.finish();
                return true;
            }
            if (!succeeded && url.toLowerCase().contains(App.getAppContext().getString(R.string.vk_pay_success_url))) {
                succeeded = true;
                Intent i = new Intent();
                setResult(Activity.RESULT_OK, i);
                WelleZaActivity.this.finish();
                return true;
            }
            // Any other URL containing "back" ends the flow too, and its result depends on the
            // word "success". For example, ".../back?status=success" gives RESULT_OK and
            // ".../back" gives RESULT_CANCELED, and the RESULT_FAIL extra is put in both cases.
            if (url.toLowerCase().contains("back")) {
                Intent i = new Intent();
                i.putExtra("RESULT_FAIL", true);
                setResult(url.toLowerCase().contains("success") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, i);
                WelleZaActivity.this.finish();
                return true;
            }
            // Returning false lets the WebView load the URL itself.
            return false;
        }

        /**
         * The page lifecycle callbacks keep the default behaviour and only add a log entry with
         * the URL.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ErrorLogger.log("onPageStarted", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ErrorLogger.log("onPageFinished", url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            ErrorLogger.log("onLoadResource", url);
        }
    }

    /**
     * Prefers ACTION_QUICK_VIEW when some app resolves it. Otherwise it falls back to ACTION_VIEW,
     * where a missing handler is logged and not thrown.
     */
    void openDownloadUrl(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_QUICK_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ErrorLogger.logException(e);
            }
        }
    }

    private class WelleZaChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so the page does not
            // jump when loading finishes at 100.
            binding.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void onCloseClick(View v) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and hides the content in the recent apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        String url = getIntent().getStringExtra(ARG_URL);

        // When offline, the activity finishes and hands the URL to the browser, and the return
        // keeps the code below from using the null binding.
        if (!NetworkHelper.isConnected(App.getAppContext())) {
            finish();
            Navigator.openInBrowser(this, url);
            return;
        }

        // Any exception while inflating takes the same browser fallback as the offline case.
        try {
            binding = ActivityWelleZaBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception e) {
            ErrorLogger.logException(e);
            finish();
            Navigator.openInBrowser(this, url);
            return;
        }

        WindowUtil.setStatusBarColor(getWindow(), R.color.white);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.s(true);
            actionBar.t(R.drawable.ic_close_vector);
        }

        // The close icon finishes without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED with no data.
        binding.toolbar.setNavigationOnClickListener(v -> {
            onCloseClick(v);
        });

        setupWebView(url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent, stopped and pointed at about:blank before
        // destroy. The try block also absorbs a null binding from an early onCreate exit, so
        // super.onDestroy always runs.
        try {
            ViewParent parent = binding.webView.getParent();
            if (parent != null) (((ViewGroup) parent)).removeView(binding.webView);
            binding.webView.stopLoading();
            binding.webView.loadUrl("about:blank");
            binding.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
