/*
 * Posts a payment authentication form (acs URL, md, paReq and postback URL) into an embedded
 * D3SView and returns the outcome to the caller. Missing required extras end the screen at once.
 * Every listener callback is passed to executeWhenResumed of the progress runner rather than run
 * directly. A completed authorization returns RESULT_OK with the transaction id and the launch's
 * ARG_FROM_GP flag. A failure or page error shows a toast and returns RESULT_CANCELED. onDestroy
 * tears the view down.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bellalor.android.R;
import com.bellalor.android.util.cloudpayments.AuthorizationListener;
import com.bellalor.android.util.cloudpayments.D3SView;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.ViewUtils;

public class D3SCloudPaymentsActivity extends BaseActivity {

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void start( BaseActivity activity, String acsUrl, String md, String paReq, String postbackUrl, boolean fromGP, int requestCode) {
        activity.startActivityForResult(new Intent(activity, D3SCloudPaymentsActivity.class)
                .putExtra("ARG_ACS_URL", acsUrl)
                .putExtra("ARG_MD", md)
                .putExtra("ARG_PA_REQ", paReq)
                .putExtra("ARG_POSTBACK_URL", postbackUrl)
                .putExtra("ARG_FROM_GP", fromGP), requestCode);
    }

    D3SView authView;
    String acsUrl, md, paReq, postbackUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        acsUrl = getIntent().getStringExtra("ARG_ACS_URL");
        md = getIntent().getStringExtra("ARG_MD");
        paReq = getIntent().getStringExtra("ARG_PA_REQ");
        postbackUrl = getIntent().getStringExtra("ARG_POSTBACK_URL");

        // postbackUrl is not checked. Finishing without setResult gives the caller
        // RESULT_CANCELED.
        if (TextUtils.isEmpty(acsUrl) || TextUtils.isEmpty(md) || TextUtils.isEmpty(paReq)) {
            finish();
            return;
        }

        // The layout is built in code. The progress view is added after the auth view, so it draws
        // on top of it.
        final FrameLayout rootView = new FrameLayout(this);
        rootView.setFitsSystemWindows(true);
        final View progressView = ViewUtils.inflate(rootView, R.layout.dialog_view_progress);
        authView = new D3SView(this);
        rootView.addView(authView);
        rootView.addView(progressView);
        setContentView(rootView);
        progressView.setVisibility(View.VISIBLE);

        final LifecycleTaskQueue taskRunner = getProgressRunner();
        authView.postPaymentForm(acsUrl, md, paReq, postbackUrl);
        authView.setAuthorizationListener(new AuthorizationListener() {

            @Override
            public void onAuthorizationStarted(D3SView d3SView) {
                taskRunner.executeWhenResumed(() -> progressView.setVisibility(View.VISIBLE));
            }

            @Override
            public void onLoadingProgressChanged(int newProgress) {
                taskRunner.executeWhenResumed(() -> {
                    // The overlay shows only for progress strictly between 0 and 100, so 0 and 100
                    // both hide it.
                    progressView.setVisibility(newProgress > 0 && newProgress < 100 ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            public void onAuthorizationCompleted(String transactionId) {
                taskRunner.executeWhenResumed(() -> {
                    // The launch's ARG_FROM_GP value is echoed back so the caller can tell which
                    // flow started the payment.
                    setResult(RESULT_OK, new Intent().putExtra("ARG_TRANSACTION_ID", transactionId).putExtra("ARG_FROM_GP", getIntent().getBooleanExtra("ARG_FROM_GP", false)));
                    finish();
                });
            }

            @Override
            public void onAuthorizationFailed(String reasonCode, String md) {
                taskRunner.executeWhenResumed(() -> {
                    ViewUtils.showToast(D3SCloudPaymentsActivity.this, md);
                    setResult(RESULT_CANCELED);
                    finish();
                });
            }

            @Override
            public void onPageLoadingError(int errorCode, String description, String failingUrl) {
                taskRunner.executeWhenResumed(() -> {
                    // The toast shows the error code and description joined by a space.
                    ViewUtils.showToast(D3SCloudPaymentsActivity.this, errorCode + " " + description);
                    setResult(RESULT_CANCELED);
                    finish();
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The view is detached, stopped, blanked and destroyed, then the field is nulled. Any
        // exception is only printed, so super.onDestroy still runs.
        if (authView != null) {
            try {
                final ViewParent parent = authView.getParent();
                if (parent != null) {
                    ((FrameLayout) parent).removeView(authView);
                }
                authView.stopLoading();
                authView.loadUrl("about:blank");
                authView.destroy();
                authView = null;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
