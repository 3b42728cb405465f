/*
 * Shows one web page in an embedded WebView under a toolbar, started through createIntent or start
 * with the URL and title passed as intent extras. onCreate screens the URL before building any
 * layout. A URL rejected by TextHelper.isEmpty2 closes the screen, a non-network URL is handed to
 * another app, and a device without a WebView gets the page in a browser. Otherwise setupWebView
 * installs ErrorHandlingWebViewClient and ProgressChromeClient, applies the settings and loads the
 * stored url. Load errors raise a retry/exit dialog, links with other schemes go out to apps, and
 * back walks WebView history before closing the screen.
 */
package com.bellalor.core.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bellalor.core.App;
import com.bellalor.core.util.DeviceUtils2;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.WindowUtils;
import com.bellalor.core.util.TextHelper;

import java.net.URISyntaxException;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.StringRes;

import app.ui.binding2.WebPageBinding;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Both keys are prefixed with the class name, so they stay apart from extras other code puts
     * in the same intent.
     */
    private static final String urlExtraKey = WebViewActivity.class.getName() + "_ARG_URL";
    private static final String titleExtraKey = WebViewActivity.class.getName() + "_ARG_TITLE";

    private WebPageBinding binding;
    /**
     * Read from the intent in onCreate before any other method uses it; loadPageUrl loads exactly
     * this value.
     */
    private String url;

    public static Intent createIntent(Context context, String url, String title) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(urlExtraKey, url)
                .putExtra(titleExtraKey, title);
    }

    /**
     * Builds an ACTION_VIEW intent and asks PackageManager whether any activity matches it. With
     * start false it is only a dry run, which onCreate uses to decide before launching. With start
     * true it also launches the match. NEW_TASK starts the other app in its own task rather than
     * on top of this screen.
     */
    private boolean tryOpenExternalApp(String url, boolean start) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Flags 0 count every matching activity, so a mailto: link with one mail app installed
        // gives size 1 and returns true.
        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            if (start) {
                startActivity(intent);
            }
            return true;
        }
        return false;
    }

    /**
     * While progress is 0 to 99 the bar is shown. At 100 it becomes INVISIBLE, not GONE, so it
     * keeps its space and the page does not shift.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private class ErrorHandlingWebViewClient extends WebViewClient {

        /**
         * Four error codes get their own text. Any other code, for example ERROR_FILE_NOT_FOUND,
         * falls back to the generic connection-failed message.
         */
        private String getErrorMessage(int errorCode) {
            switch (errorCode) {
                case ERROR_HOST_LOOKUP:
                    return getString(StringRes.errorHostLookup);
                case ERROR_CONNECT:
                    return getString(StringRes.errorConnect);
                case ERROR_TIMEOUT:
                    return getString(StringRes.errorTimeout);
                case ERROR_FAILED_SSL_HANDSHAKE:
                    return getString(StringRes.errorSslHandshake);
                default:
                    return getString(StringRes.errorConnectionFailed);
            }
        }

        /**
         * Only the certificate's primary error picks the message; other errors carried by the same
         * SslError are not shown.
         */
        private String getSslErrorMessage(SslError error) {
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    return getString(StringRes.errorSslNotYetValid);
                case SslError.SSL_EXPIRED:
                    return getString(StringRes.errorSslExpired);
                case SslError.SSL_IDMISMATCH:
                    return getString(StringRes.errorSslIdMismatch);
                case SslError.SSL_UNTRUSTED:
                    return getString(StringRes.errorSslUntrusted);
                case SslError.SSL_DATE_INVALID:
                    return getString(StringRes.errorSslDateInvalid);
                default:
                    return getString(StringRes.errorConnectionFailed);
            }
        }

        @Override
        public void onLoadResource(WebView view, String loadedUrl) {
            super.onLoadResource(view, loadedUrl);
            Logger2.info("WebViewActivity", "onLoadResource=" + loadedUrl);
        }

        @Override
        public void onPageFinished(WebView view, String finishedUrl) {
            super.onPageFinished(view, finishedUrl);
            Logger2.info("WebViewActivity", "onPageFinished=" + finishedUrl);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Each call opens a new dialog through showErrorDialog, so repeated failures can stack
            // several dialogs.
            super.onReceivedError(view, errorCode, description, failingUrl);
            showErrorDialog(getErrorMessage(errorCode));
            Logger2.error("WebViewActivity", "onReceivedError=" + failingUrl + " " + description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base WebViewClient cancels the request, so the page is not loaded over the
            // failing certificate; the dialog then offers retry or exit.
            super.onReceivedSslError(view, handler, error);
            showErrorDialog(getSslErrorMessage(error));
            Logger2.error("WebViewActivity", "onReceivedSslError=" + error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Logger2.info("WebViewActivity", "shouldOverrideUrlLoading=" + url);
            if (URLUtil.isNetworkUrl(url)) {
                // http(s) links are loaded by the WebView itself
                return false;
            }


            if (url.startsWith("intent://")) {
                try {
                    Context context = view.getContext();
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        // let the page reach only activities that accept browsable intents
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the explicit component and the selector forces normal intent
                        // resolution, so the browsable category added above actually limits the
                        // match.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        PackageManager packageManager = context.getPackageManager();
                        // MATCH_DEFAULT_ONLY keeps only activities that also declare
                        // CATEGORY_DEFAULT, which are the ones startActivity would pick for an
                        // implicit intent.
                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info != null) {
                            onBackPressed(); // leave this page, then open the other app
                            // EXCLUDE_FROM_RECENTS keeps the launched task out of the recents
                            // list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                            return true;
                        } else {
                            // Returning true keeps the WebView from loading a URL it cannot handle
                            // when no app matches.
                            return true;
                        }
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            // For other schemes such as tel: or mailto:, the result is true when an app took the
            // link and false otherwise, which hands the URL back to the WebView.
            return tryOpenExternalApp(url, true);
        }
    }

    class JavaScriptBridge {

        @JavascriptInterface
        public void data(String html) {
            Logger2.info("WebViewActivity", "MyJavaScriptInterface=" + html);
        }
    }

    /**
     * Clients and settings are applied before loadPageUrl so the first load already uses them.
     * setInitialScale(1), together with wide viewport and overview mode, starts the page zoomed
     * out to the screen width. Mixed content is never allowed, so an https page's http
     * subresources are blocked.
     */
    private void setupWebView() {
        binding.webView.setWebViewClient(new ErrorHandlingWebViewClient());
        binding.webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

        binding.webView.setInitialScale(1);
        binding.webView.addJavascriptInterface(new JavaScriptBridge(), "HtmlViewer");
        // The WebView saves no downloads itself; every download link is passed to
        // onDownloadRequested.
        binding.webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadRequested(url, userAgent, contentDisposition, mimetype, contentLength));

        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(true);

        loadPageUrl();
    }

    /**
     * An app that can quick-view the file is preferred. Only when none resolves does the code fall
     * back to a generic ACTION_VIEW, and a failed launch there is logged instead of crashing.
     * userAgent, contentDisposition, mimetype and contentLength go unused.
     */
    private void onDownloadRequested(final String url, final String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
        final Intent vi = new Intent(Intent.ACTION_QUICK_VIEW);
        vi.setData(Uri.parse(url));
        if (vi.resolveActivity(getPackageManager()) != null) {
            startActivity(vi);
        } else {
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * The toolbar arrow finishes at once, unlike back, which first walks WebView history.
     */
    private void onNavigationClick(View v) {
        finish();
    }

    private void onReloadClick(DialogInterface dialog, int which) {
        binding.webView.reload();
    }

    /**
     * Exit goes through onBackPressed, so from a later page it steps back one page and closes the
     * screen only when no history is left.
     */
    private void onExitClick(DialogInterface dialog, int which) {
        onBackPressed();
    }

    private void loadPageUrl() {
        binding.webView.loadUrl(url);
    }

    /**
     * Errors can arrive after finish() when the window can no longer host a dialog, hence the
     * isFinishing check. Any RuntimeException from show() is swallowed.
     */
    private void showErrorDialog(String message) {
        if (isFinishing()) {
            return;
        }
        try {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(getString(StringRes.retry), this::onReloadClick)
                    .setNegativeButton(getString(StringRes.exit), this::onExitClick)
                    .show();
        } catch (RuntimeException e) {
            // a dialog that cannot be shown is ignored
        }
    }

    public static void start(Context context, String url, String title) {
        context.startActivity(createIntent(context, url, title));
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check arguments
        if (TextHelper.isEmpty2(this.url = getIntent().getStringExtra(urlExtraKey))) {
            Logger2.error("WebViewActivity", "url isEmpty");
            finish();
            return;
        }
        // Non-network URLs never reach the WebView. The dry-run check runs first, so the other
        // app is started only when one can take the URL; the screen finishes either way.
        if (!URLUtil.isNetworkUrl(url)) {
            // handle deeplink
            if (tryOpenExternalApp(url, false)) {
                Logger2.error("WebViewActivity", "handleDeeplink");
                finish();
                // The activity is only marked finishing at this point, so it can still start the
                // other app.
                tryOpenExternalApp(url, true);
            } else {
                finish();
            }
            return;
        }
        // Checked before inflation, so a device without a WebView provider gets the page in a
        // browser and never builds the layout holding the WebView.
        if (!DeviceUtils2.isWebViewInstalled(App.getInstance())) {
            Logger2.error("WebViewActivity", "!isWebViewFound");
            finish();
            IntentUtils.openInBrowser(this, url);
            return;
        }
        try {
            // Inflating a layout that contains a WebView can throw at runtime. On failure the
            // screen closes and the page opens in a browser.
            this.binding = WebPageBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception e) {
            Logger2.logException(e);
            finish();
            IntentUtils.openInBrowser(this, url);
            return;
        }
        WindowUtils.setStatusBarColor(getWindow(), ColorRes.background);

        setSupportActionBar(binding.toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(IconIds.arrowBack);
        }
        // A missing title extra gives a null toolbar title.
        binding.toolbar.setTitle(getIntent().getStringExtra(titleExtraKey));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        setupWebView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached, stopped and pointed at about:blank before destroy(), so no load
        // keeps running against a dead view. If onCreate returned early, binding is null and that
        // exception is caught here as well, and super.onDestroy still runs.
        try {
            ViewParent parent = binding.webView.getParent();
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
}
