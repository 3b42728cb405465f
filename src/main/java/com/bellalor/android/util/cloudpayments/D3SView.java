/*
 * A WebView that runs a 3-D Secure card check: it posts the MD, PaReq and TermUrl form to the card
 * issuer's server, then watches each started page and each redirect for a result URL. The result
 * is read from the action and error_code query parameters and reported to the
 * AuthorizationListener, along with loading progress and page errors. Three flags, resultReceived,
 * callbackReached and htmlSubmitted, are shared by the WebViewClient callbacks and
 * postPaymentForm. When the callback URL is reached, a script hands the page HTML to the
 * JavaScript bridge. Set the listener before postPaymentForm, or onAuthorizationStarted is not
 * delivered.
 */
package com.bellalor.android.util.cloudpayments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellalor.android.R;
import com.bellalor.core.App;
import com.bellalor.core.util.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class D3SView extends WebView {
        /**
         * Default constructor
         *
         * @param context current context
         */
        public D3SView(Context context) {
            super(context);
            // Runs after super so the settings, bridge and clients are applied to this instance
            // before any page can load.
            configureWebView();
        }

        public D3SView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            configureWebView();
        }

        /**
         * The bridge is exposed to pages as window.D3SJS, and the injected javascript: URLs call
         * that same name, so both uses must stay in step.
         */
        private static String jsInterfaceName = "D3SJS";
        private AuthorizationListener authorizationListener;
        /**
         * Cleared by postPaymentForm. Once true, onPageStarted skips the callback check
         * altogether.
         */
        private boolean htmlSubmitted = false;
        private String callbackUrl = "https://gate.shop.example/callbacks/cloudpayments";
        /**
         * Set the first time a navigation reaches callbackUrl. Nothing in this class clears it.
         */
        private boolean callbackReached = false;
        /**
         * Becomes true once a URL yields a result, after which no further URLs are parsed for one.
         */
        private boolean resultReceived = false;

        static {
            // Compiled results are not kept
            Pattern.compile(".*?(<input[^<>]* name=\\\"MD\\\"[^<>]*>).*?", Pattern.DOTALL);
            Pattern.compile(".*?(<input[^<>]* name=\\\"PaRes\\\"[^<>]*>).*?", Pattern.DOTALL);
            Pattern.compile(".*? value=\\\"(.*?)\\\"", Pattern.DOTALL);
        }

        class HtmlBridge {
            @JavascriptInterface
            public void processHTML(String html) {
                onHtmlReceived(html);
            }
        }

        // The received HTML is ignored
        private void onHtmlReceived(String html) {
        }

        private void configureWebView() {
            // Needed both for the issuer's pages and for the injected javascript: URL that calls
            // the bridge.
            getSettings().setJavaScriptEnabled(true);
            getSettings().setDomStorageEnabled(true);
            getSettings().setBuiltInZoomControls(true);
            getSettings().setDisplayZoomControls(false);
            getSettings().setSupportZoom(true);
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Available from API 21, hence the guard. An https page may not load http
                // subresources.
                getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                CookieManager cookieManager = CookieManager.getInstance();
                // Lets the issuer pages shown in this view store and send cookies of other
                // domains.
                cookieManager.setAcceptThirdPartyCookies(this, true);
            }
            // Registered before any load, so every later page sees window.D3SJS.
            addJavascriptInterface(new HtmlBridge(), jsInterfaceName);
            setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // The result check runs before the callback check on each page start, until
                    // one URL yields a result.
                    if (!resultReceived) {
                        resultReceived = handleResultUrl(url);
                    }

                    if (!htmlSubmitted && !callbackReached) {
                        if (url.toLowerCase().contains(callbackUrl.toLowerCase())) {
                            callbackReached = true;
                            // Runs a script in the current page that passes the inner HTML of its
                            // html element to HtmlBridge.processHTML.
                            view.loadUrl(String.format("javascript:window.%s.processHTML(document.getElementsByTagName('html')[0].innerHTML);", jsInterfaceName));
                            htmlSubmitted = true;
                        } else {
                            super.onPageStarted(view, url, favicon);
                        }
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!resultReceived) {
                        resultReceived = handleResultUrl(url);
                    }
                    // Returning true stops the WebView from loading the callback URL itself. Only
                    // the script injection runs instead.
                    if (!callbackReached && url.toLowerCase().contains(callbackUrl.toLowerCase())) {
                        callbackReached = true;
                        view.loadUrl(String.format("javascript:window.%s.processHTML(document.getElementsByTagName('html')[0].innerHTML);", jsInterfaceName));
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // The platform's default for this overload forwards main-frame errors to the
                    // older overload below.
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Errors on URLs that start with callbackUrl are not reported to the listener.
                    // Every other failing URL is.
                    if (!failingUrl.startsWith(callbackUrl)) {
                        if (authorizationListener != null) {
                            authorizationListener.onPageLoadingError(errorCode, description, failingUrl);
                        }
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                    // Cancelling aborts the load on any certificate error. The user only sees a
                    // toast.
                    handler.cancel();
                    ViewUtils.showToastResId(getContext(), R.string.api_error_ssl);
                }
            });

            setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The progress value runs from 0 to 100, as WebChromeClient reports it.
                    if (authorizationListener != null) {
                        authorizationListener.onLoadingProgressChanged(newProgress);
                    }
                }
            });
        }

        /**
         * @param postAddress  ACS server address
         * @param md           merchant data
         * @param pareq        3DS request data
         * @param termUrl      callback url, which ACS server will access after
         *                     user finishes authorization. WebView reacts when it receives such
         *                     request and stops further processing.
         */
        public void postPaymentForm(final String postAddress, final String md,
                                    final String pareq, final String termUrl) {
            // Called before the POST is sent, so the listener must already be set.
            if (authorizationListener != null) {
                authorizationListener.onAuthorizationStarted(this);
            }
            // A null or empty termUrl keeps the current callbackUrl, which starts as the default
            // above.
            if (!TextUtils.isEmpty(termUrl)) {
                callbackUrl = termUrl;
            }
            // Only htmlSubmitted is reset here. callbackReached and resultReceived keep their
            // values.
            htmlSubmitted = false;

            String postData = null;
            try {
                // Builds a form-urlencoded body. URLEncoder.encode throws NullPointerException on
                // null, so md and pareq must be non-null. E.g. md "a b/c" becomes "a+b%2Fc".
                postData = "MD=" + URLEncoder.encode(md, "UTF-8") + "&TermUrl=" +
                        URLEncoder.encode(callbackUrl, "UTF-8") + "&PaReq=" +
                        URLEncoder.encode(pareq, "UTF-8");
                // postUrl sends a POST to the address. After encoding, every character is ASCII,
                // so the default charset in getBytes gives the same bytes as UTF-8.
                postUrl(postAddress, postData.getBytes());
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                e.printStackTrace();
            }
        }

        /**
         * Returns true when the URL has a non-empty action or error_code, even if the action is
         * not one of the two handled values. E.g.
         * "?action=payment_failed&error_code=transaction_not_created_lost_card&transaction_id=42"
         * reports failure "42" with the lost-card text and returns true. "?error_code=x" reports
         * nothing but still returns true.
         */
        boolean handleResultUrl(String url) {
            Uri uri = Uri.parse(url);
            if (uri == null) return false;
            // A missing transaction_id is passed on to the listener as null.
            String transactionId = uri.getQueryParameter("transaction_id");
            String action = uri.getQueryParameter("action");
            String errorCode = uri.getQueryParameter("error_code");

            if ("payment_successful".equals(action)) {
                if (authorizationListener != null) {
                    authorizationListener.onAuthorizationCompleted(transactionId);
                }
            } else if ("payment_failed".equals(action)) {
                // An error code not listed below leaves the message empty, so the listener gets ""
                // and not null.
                String errorMessage = "";
                if ("transaction_not_created_refer_to_card_issuer".equals(errorCode)) {
                    // Each known code maps to the string resource of the same name, read through
                    // the application context.
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_refer_to_card_issuer);
                } else if ("transaction_not_created_do_not_honor".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_do_not_honor);
                } else if ("transaction_not_created_error".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_error);
                } else if ("transaction_not_created_invalid_transaction".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_invalid_transaction);
                } else if ("transaction_not_created_amount_error".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_amount_error);
                } else if ("transaction_not_created_format_error".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_format_error);
                } else if ("transaction_not_created_bank_not_supported_by_switch".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_bank_not_supported_by_switch);
                } else if ("transaction_not_created_suspected_fraud".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_suspected_fraud);
                } else if ("transaction_not_created_lost_card".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_lost_card);
                } else if ("transaction_not_created_stolen_card".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_stolen_card);
                } else if ("transaction_not_created_insufficient_funds".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_insufficient_funds);
                } else if ("transaction_not_created_expired_card".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_expired_card);
                } else if ("transaction_not_created_transaction_not_permitted".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_transaction_not_permitted);
                } else if ("transaction_not_created_exceed_withdrawal_frequency".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_exceed_withdrawal_frequency);
                } else if ("transaction_not_created_incorrect_cvv".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_incorrect_cvv);
                } else if ("transaction_not_created_timeout".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_timeout);
                } else if ("transaction_not_created_cannot_reach_network".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_cannot_reach_network);
                } else if ("transaction_not_created_system_error".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_system_error);
                } else if ("transaction_not_created_unable_to_process".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_unable_to_process);
                } else if ("transaction_not_created_authentication_failed".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_authentication_failed);
                } else if ("transaction_not_created_authentication_unavailable".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_authentication_unavailable);
                } else if ("transaction_not_created_anti_fraud".equals(errorCode)) {
                    errorMessage = App.getInstance().getString(R.string.transaction_not_created_anti_fraud);
                }
                if (authorizationListener != null) {
                    authorizationListener.onAuthorizationFailed(transactionId, errorMessage);
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so a URL without these parameters
            // returns false and is checked again on the next navigation.
            return !TextUtils.isEmpty(action) || !TextUtils.isEmpty(errorCode);
        }

        /**
         * Read at each event, so a listener set later still gets the events that follow. Null
         * silences every event.
         */
        public void setAuthorizationListener(AuthorizationListener authorizationListener) {
            this.authorizationListener = authorizationListener;
        }
    }
