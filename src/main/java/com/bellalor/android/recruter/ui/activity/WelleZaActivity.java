/*
 * Opens the URL passed under ARG_URL_KEY in a WebView inside a secure window. It falls back to the
 * external browser when no WebView is installed or the layout fails to inflate.
 * PaymentWebViewClient checks each navigation for the fail and success marker strings and for
 * "back", sets the activity result and finishes, while ProgressChromeClient drives the progress
 * bar. Back presses walk the WebView history before leaving, and onDestroy detaches and destroys
 * the WebView.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import coreres.StringRes;

import app.ui.binding2.WebPageBinding;

import com.bellalor.core.App;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.WindowUtils;

public class WelleZaActivity extends AppCompatActivity {

    /**
     * Prefixed with the class name, so callers must use this constant to pass the URL.
     */
    public static final String ARG_URL_KEY = WelleZaActivity.class.getName() + "_ARG_URL";
    WebPageBinding binding;

    private void loadPaymentPage(String url) {
        final WebViewClient client = new PaymentWebViewClient();
        binding.webView.setWebViewClient(client);
        binding.webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = binding.webView.getSettings();
        // JavaScript and DOM storage are on for the page. Wide viewport, overview mode and initial
        // scale 1 fit the page to the screen width, and pinch zoom works without the on-screen
        // controls.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // These calls need API 21, hence the version check; HTTP subresources are blocked on HTTPS
        // pages, and third-party cookies are accepted for this WebView.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(binding.webView, true);
        }

        binding.webView.setInitialScale(1);
        // Exposed to page scripts as HtmlViewer; only methods annotated with JavascriptInterface
        // are reachable from the page.
        binding.webView.addJavascriptInterface(new HtmlViewerBridge(), "HtmlViewer");

        binding.webView.setDownloadListener(this::onDownloadRequested);

        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(true);
        binding.webView.loadUrl(url);
    }



    private void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // A download first tries an app that handles quick view; if none resolves, a plain view
        // intent is started, and a missing handler is only logged.
        Intent quickViewIntent = new Intent(Intent.ACTION_QUICK_VIEW);
        quickViewIntent.setData(Uri.parse(url));
        final PackageManager pm = getPackageManager();
        final ComponentName preferredActivity = quickViewIntent.resolveActivity(pm);
        if (preferredActivity != null) {
            startActivity(quickViewIntent);
        } else {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse(url));
            try {
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Logger2.logException(e);
            }
        }
    }


    class HtmlViewerBridge {
        @JavascriptInterface
        public void data(String data) {
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history and leaves the screen only when there is none.
        if (binding.webView.canGoBack()) binding.webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        String url = getIntent().getStringExtra(ARG_URL_KEY);

        if (!DeviceUtils2.isWebViewInstalled(App.getInstance())) {
            // finish is called before opening the browser, so this screen does not stay behind it.
            finish();
            IntentUtils.openInBrowser(this, url);
            return;
        }

        // A failed inflation falls back to the browser the same way as a missing WebView.
        try {
            binding = WebPageBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception ex) {
            Logger2.logException((ex));
            finish();
            IntentUtils.openInBrowser(this, url);
            return;
        }

        WindowUtils.setStatusBarColor(getWindow(), ColorRes.status_bar);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(IconIds.ic_back);
        }
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        loadPaymentPage(url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent, stopped, blanked and then destroyed; any error
        // is printed and the activity's own destruction still goes on.
        try {
            ViewParent parent = binding.webView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(binding.webView);
            }
            binding.webView.stopLoading();
            binding.webView.loadUrl("about:blank");
            binding.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private class PaymentWebViewClient extends WebViewClient {
        /**
         * Each marker is acted on at most once, even if more navigations arrive before the
         * activity finishes.
         */
        boolean failureHandled;
        boolean successHandled;

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Logger2.error("onLoadResource", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.error("onPageFinished", url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger2.error("onPageStarted", url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String  url = request.getUrl().toString();
            Logger2.error("shouldOverrideUrlLoading", request.getMethod() + " " + url);
            // The match is a substring test on the lowercased URL; returning true keeps the
            // WebView from loading it.
            if (!failureHandled && url.toLowerCase().contains(App.getInstance().getString(StringRes.vk_pay_fail_marker))) {
                failureHandled = true;
                setResult(RESULT_CANCELED, new Intent().putExtra("RESULT_FAIL", true));
                finish();
                return true;
            } else if (!successHandled && url.toLowerCase().contains(App.getInstance().getString(StringRes.vk_pay_success_marker))) {
                successHandled = true;
                setResult(RESULT_OK, new Intent());
                finish();
                return true;
            }
            // Any other URL containing "back" also ends the screen. The result is RESULT_OK if it
            // also contains "success" and RESULT_CANCELED otherwise, with RESULT_FAIL set to true
            // in both cases; e.g. ".../back?status=success" yields RESULT_OK.
            if (url.toLowerCase().contains("back")) {
                setResult(url.toLowerCase().contains("success") ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("RESULT_FAIL", true));
                finish();
                return true;
            }
            // false lets the WebView load the URL itself.
            return false;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar shows below 100 percent and becomes INVISIBLE, keeping its space, at 100.
            binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
