/*
 * Base class for notification landing screens. It reads the notification id, activity id and
 * optional message JSON from the launching intent, then renders through the subclass's
 * renderLanding. When nothing has been rendered yet, it requests the data asynchronously with
 * contentReceiver, and incoming messages arrive at onMessageReceived. Lifecycle callbacks and
 * close actions post open, dismiss, closed and render-failed events to the notify API; most carry
 * a bundle with both ids. The landingClosed flag and the landing_already_close intent extra hold
 * the closed state, so onDestroy does not post a second close event after a user close.
 */
package ru.pelraro.libnotify.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import logging.ErrorLogger;
import logging.Logger2;

import app.event.AppEventType;
import app.event.EventMessages;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.notify.core.utils.BundleUtils;
import ru.pelraro.notify.core.utils.json.JsonParser;

import receiver.ContentReceiver;

import spans.ClickableUrlSpan;

import notify.internal.NotifyFactory;

import wrapper.ContentReceiverImpl;

public abstract class BaseLandingActivity extends AppCompatActivity implements ContentReceiver {
    /**
     * Set by markClosedByUser on each user close path. onDestroy posts LANDING_CLOSED only while
     * this is still false.
     */
    public boolean landingClosed = false;

    public String notificationId;
    public String activityId;

    /**
     * Wraps this activity. The wrapper, not the activity itself, is handed to the async data
     * request and to the REQUEST_DATA event.
     */
    public final ContentReceiver contentReceiver = new ContentReceiverImpl(this);
    /**
     * Assigned only when the JSON in the intent did not render. onDestroy cancels it if it is
     * still running.
     */
    public Future<?> dataRequest = null;
    /**
     * Becomes true only after renderLanding returns without throwing. It stops the async request
     * when the JSON already rendered and makes later request failures do nothing.
     */
    public final AtomicBoolean dataLoaded = new AtomicBoolean(false);

    @Override
    public void onMessageReceived(final NotifyGcmMessage message) {
        Logger2.debug("BaseLandingActivity", "Receive message " + message.toString());
        // A message for another notification ends the screen instead of showing the wrong content.
        // TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(message.getMessageId(), notificationId)) {
            Logger2.warn(
                    "BaseLandingActivity", "Unexpected message id: %s (expected: %s)",
                    message.getMessageId(),
                    notificationId
            );
            finish();
            return;
        }
        Logger2.debug("BaseLandingActivity", "Rendering from content receiver");
        handleMessage(message);
    }

    /**
     * Acts only when nothing has been rendered, so a failed refresh does not close content that is
     * already shown.
     */
    public final void reportRequestFailure() {
        if (!dataLoaded.get()) {
            Logger2.error("BaseLandingActivity", "Failed request inapp data");
            finish();

            final Message event = EventMessages.create(
                    AppEventType.NOTIFY_MANAGER_LANDING_RENDER_FAILED,
                    notificationId
            );
            NotifyFactory.getApi(this).post(event);
        }
    }

    public abstract void renderLanding(final NotifyGcmMessage message) throws Throwable;

    /**
     * Parses the HTML, using compact mode with CSS colors on API 24 and above, and swaps every
     * URLSpan for a ClickableUrlSpan over the same range with the same flags. LinkMovementMethod
     * is what lets the spans receive taps.
     */
    @SuppressWarnings("deprecation")
    public void setHtmlText(TextView textView, String html) {
        final CharSequence clickable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            clickable = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_OPTION_USE_CSS_COLORS);
        } else {
            clickable =  Html.fromHtml(html);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(clickable);

        // The builder copies clickable, so both have the same length and this range covers the
        // whole text.
        final URLSpan[] spans = builder.getSpans(0, clickable.length(), URLSpan.class);
        for(URLSpan urlSpan : spans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            ClickableUrlSpan clickableUrlSpan = new ClickableUrlSpan(this, urlSpan);
            builder.setSpan(clickableUrlSpan, start, end, flags);
            // The original span is removed so that only the replacement handles the tap.
            builder.removeSpan(urlSpan);
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Any Throwable from renderLanding finishes the screen and posts RENDER_FAILED with the
     * notification id. A subclass that returns normally, even without drawing, counts as loaded.
     */
    public final void handleMessage(final NotifyGcmMessage message) {
        try {
            renderLanding(message);
            dataLoaded.set(true);
        } catch (Throwable th) {
            Logger2.errorFormat("BaseLandingActivity", th, "Failed to process notification message: %s", message);
            finish();

            final Message event = EventMessages.create(
                    AppEventType.NOTIFY_MANAGER_LANDING_RENDER_FAILED,
                    notificationId
            );
            NotifyFactory.getApi(this).post(event);
        }
    }

    /**
     * Returns false, after calling finish, for a null intent, a landing already marked closed, or
     * an empty id. In every other case it returns true, whether the screen rendered from JSON or
     * the async request was started.
     */
    public boolean loadLandingFromIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            Logger2.errorFormat(
                    "BaseLandingActivity",
                    new RuntimeException(),
                    "Null intent is not allowed"
            );
            finish();
            return false;
        }

        Logger2.verbose("BaseLandingActivity", "create with %s", BundleUtils.bundleToString(intent.getExtras()));
        notificationId = intent.getStringExtra("notification_id");
        activityId = intent.getStringExtra("activity_id");
        // markClosedByUser sets this extra on the activity's intent when the user closes the
        // landing.
        if (intent.getBooleanExtra("landing_already_close", false)) {
            Logger2.warn(
                    "BaseLandingActivity",
                    "Landing %s for notification %s already closed",
                    activityId,
                    notificationId
            );
            finish();
            return false;
        }
        if (TextUtils.isEmpty(notificationId) || TextUtils.isEmpty(activityId)) {
            Logger2.errorFormat(
                    "BaseLandingActivity",
                    new RuntimeException(),
                    "Empty notificationId or activityId are not allowed"
            );
            finish();
            return false;
        }
        final String messageJson = intent.getStringExtra("message_json");
        // The JSON is tried first. A parse failure is only logged and falls through to the async
        // request below.
        if (messageJson != null) {
            NotifyGcmMessage message = null;
            try {
                message = JsonParser.fromJson(
                        messageJson,
                        NotifyGcmMessage.class
                );
            } catch (final Exception e) {
                Logger2.errorWithCause("BaseLandingActivity", "Can not parse message", e);
            }
            if (message != null) {
                Logger2.debug("BaseLandingActivity", "Rendering from json");
                handleMessage(message);
            }
        }
        // Rendering from the JSON succeeded, so no request is made.
        if (dataLoaded.get()) {
            return true;
        }
        // The failure callback can run off the main thread; failOnUiThread moves
        // reportRequestFailure onto the UI thread.
        dataRequest = NotifyFactory.requestInAppDataAsync(
                this,
                notificationId,
                contentReceiver,
                this::failOnUiThread
        );
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        // Marking the landing closed here stops onDestroy from also posting LANDING_CLOSED after
        // this DISMISS event.
        super.onBackPressed();
        markClosedByUser();
        final Message message = EventMessages.create(
                AppEventType.NOTIFY_MANAGER_DISMISS_ACTION,
                createResultBundle()
        );
        NotifyFactory.getApi(this).post(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LANDING_CLOSED is posted only when no user action closed the landing. markClosedByUser
        // then sets the flag and writes the extra into the intent.
        if (!landingClosed) {
            final Message message = EventMessages.create(
                    AppEventType.NOTIFY_MANAGER_LANDING_CLOSED,
                    createResultBundle()
            );
            NotifyFactory.getApi(this).post(message);
        }
        markClosedByUser();
        if (dataRequest != null && !dataRequest.isDone()) {
            Logger2.debug("BaseLandingActivity", "Interrupt data request");
            // cancel(true) also interrupts the request's thread if it is already running.
            dataRequest.cancel(true);
        }
    }

    /**
     * Posts OPEN on every start, so a screen that is hidden and shown again reports it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Message message = EventMessages.create(
                AppEventType.NOTIFY_MANAGER_OPEN_ACTION,
                createResultBundle()
        );
        NotifyFactory.getApi(this).post(message);
    }

    private void onCloseClick(final View v) {
        markClosedByUser();
        final Message message = EventMessages.create(
                AppEventType.NOTIFY_MANAGER_DISMISS_ACTION,
                createResultBundle()
        );
        NotifyFactory.getApi(this).post(message);
        finish();
    }

    private void failOnUiThread() {
        runOnUiThread(this::reportRequestFailure);
    }

    /**
     * Posts a new data request for the notification, carrying contentReceiver.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final Message message = EventMessages.create(
                AppEventType.NOTIFY_MANAGER_REQUEST_DATA,
                notificationId,
                contentReceiver
        );
        NotifyFactory.getApi(this).post(message);
    }

    /**
     * Uses the same keys the launching intent carries. Button clicks add button_index to this
     * bundle.
     */
    public Bundle createResultBundle() {
        Bundle resultIntent = new Bundle();
        resultIntent.putString("notification_id", notificationId);
        resultIntent.putString("activity_id", activityId);
        return resultIntent;
    }

    /**
     * Empty ids are reported, but the listener is still returned.
     */
    public View.OnClickListener createCloseListener() {
        if (TextUtils.isEmpty(notificationId) || TextUtils.isEmpty(activityId)) {
            ErrorLogger.report(
                    "BaseLandingActivity",
                    new RuntimeException(),
                    "Call and check result onCreateInternal before call base method "
            );
        }
        return this::onCloseClick;
    }

    /**
     * With no intent to update, a new one aimed at this class is created, so the closed extra is
     * still recorded through setIntent.
     */
    public void markClosedByUser() {
        landingClosed = true;
        Intent resultIntent = getIntent();
        if (resultIntent == null) {
            resultIntent = new Intent(getBaseContext(), BaseLandingActivity.class);
        }
        resultIntent.putExtra("landing_already_close", true);
        setIntent(resultIntent);
    }
}
