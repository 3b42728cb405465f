/*
 * Shows a web page whose address and title come from the EXTRA_URL and EXTRA_TITLE extras. If no
 * WebView is available, or inflating the layout throws, the screen finishes and hands the address
 * to FallbackNavigator. setupWebView enables JavaScript, DOM storage, zoom and cookies, sends
 * downloads to outside viewers, and uses PageClient to decide which links stay in the view. Back
 * moves through page history first, and onDestroy detaches the WebView and destroys it.
 */
package com.bellalor.android.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.databinding.ActivityWebViewBinding;
import com.bellalor.android.util.DeviceUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.FallbackNavigator;
import com.bellalor.android.util.WindowUtils;

public class WebViewActivity extends AppCompatActivity {

    /**
     * The keys are prefixed with the class name, giving for example "...WebViewActivity_ARG_URL",
     * which keeps them apart from other extras.
     */
    public static final String EXTRA_URL = WebViewActivity.class.getName() + "_ARG_URL";
    public static final String EXTRA_TITLE = WebViewActivity.class.getName() + "_ARG_TITLE";

    /**
     * Set only after inflation succeeds in onCreate. onDestroy uses it inside a try/catch, which
     * also covers a screen that finished before it was set.
     */
    ActivityWebViewBinding binding;

    private void setupWebView(String url) {
        final PageClient client = new PageClient();
        binding.webView.setWebViewClient(client);
        binding.webView.setWebChromeClient(new ChromeClient());

        final WebSettings webSettings = binding.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP subresources on HTTPS pages and accepts third-party cookies. Both calls
            // need API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        }
        // Together with wide viewport and overview mode, starts the page zoomed out to the screen
        // width.
        binding.webView.setInitialScale(1);
        // Page scripts can call HtmlViewer.data(...), which reaches JsBridge, whose method body is
        // empty.
        binding.webView.addJavascriptInterface(new JsBridge(), "HtmlViewer");

        // Downloads are not saved. The link goes to a quick-view app if one resolves, and
        // otherwise to ACTION_VIEW, where a missing handler is only logged.
        binding.webView.setDownloadListener((url1, userAgent, contentDisposition, mimetype, contentLength) -> {
            final Intent intent1 = new Intent(Intent.ACTION_QUICK_VIEW);
            intent1.setData(Uri.parse(url1));
            if (intent1.resolveActivity(getPackageManager()) != null) {
                startActivity(intent1);
            } else {
                final Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(url1));
                try {
                    startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    ErrorLogger.logException(e);
                }
            }
        });

        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(true);

        binding.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back moves through page history before leaving the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra(EXTRA_URL);

        // finish comes before the fallback, so this screen leaves the back stack while the other
        // target opens.
        if (!DeviceUtils.isWebViewAvailable(App.getAppContext())) {
            finish();
            FallbackNavigator.openUrl(this, url);
            return;
        }

        try {
            binding = ActivityWebViewBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception e) {
            ErrorLogger.logException(e);
            finish();
            FallbackNavigator.openUrl(this, url);
            return;
        }

        WindowUtils.setStatusBarColor(getWindow(), R.color.colorPrimaryDark);

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.s(R.drawable.toolbar_close_black);
            // Tints the close icon, set just above, with the accent color.
            DrawableUtils.tint(this, binding.toolbar.getNavigationIcon(), R.color.colorAccent);
        }

        binding.toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        // The toolbar's close icon finishes the screen directly, skipping page history, unlike the
        // back button.
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        setupWebView(url);
    }

    @Override
    protected void onDestroy() {
        try {
            // Removes the WebView from its parent and points it at about:blank before destroy, so
            // it is detached and idle when destroyed.
            final ViewParent parent = binding.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(binding.webView);
            }
            binding.webView.stopLoading();
            binding.webView.loadUrl("about:blank");
            binding.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    class JsBridge {

        @JavascriptInterface
        public void data(String history) {
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar stays visible until progress reaches 100, then turns INVISIBLE but keeps its
            // layout space.
            binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links load inside the WebView. Other schemes open only through an
            // activity of this app that resolves them, and returning false hands them back to the
            // WebView.
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }
            // не-сетевые ссылки открываются только экранами этого приложения
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(getPackageName());
            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                startActivity(intent);
                return true;
            }
            return false;
        }
    }

}
