/*
 * Shows a banner notification's first icon and reports taps on it. display hides the view for a
 * null message. Otherwise showBanner checks the type, starts the image load through the inherited
 * loadImage and installs a click handler. Any throwable from showBanner is logged, hides the view
 * and posts a render-failed event carrying the message id.
 */
package ru.pelraro.libnotify.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import notify.internal.NotifyFactory;

import logging.Logger2;

import app.event.AppEventType;
import app.event.EventMessages;

import helpers.ViewHelper;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;

import validation.PhoneValidationView;

public class NotifyBannerView extends NotifyImageView implements PhoneValidationView {

    private static final String TAG = "NotifyBannerView";

    @SuppressWarnings("unused")
    public NotifyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ViewHelper(this);
    }

    @Override
    public void display(NotifyGcmMessage message) {
        if (message == null) {
            setVisibility(View.GONE);
        } else {
            try {
                // Throwable is caught, so a wrong message type and an empty icon array both end in
                // the same hidden state plus failure event.
                showBanner(message);
            } catch (Throwable ex) {
                Logger2.error(TAG, ex, "Filed to process notification message: %s", message);
                setVisibility(View.GONE);
                Context context = getContext();
                Message event = EventMessages.create(AppEventType.NOTIFY_MANAGER_LANDING_RENDER_FAILED,
                        message.getMessageId());
                NotifyFactory.getApi(context).post(event);
            }
        }
    }

    public void showBanner(final NotifyGcmMessage message) throws Exception {
        // Non-banner messages are rejected here and end up in display's catch block.
        if (message.getType() != NotifyGcmMessage.MessageType.BANNER) {
            throw new IllegalArgumentException("Not support type  " + message.getType());
        }
        // Only the first icon is used. An empty array throws ArrayIndexOutOfBoundsException, which
        // display also handles.
        NotifyGcmMessage.Notification.Icon icon = message.getBanner().getIcons()[0];
        final String iconUrl = NotifyGcmMessage.requireString(icon.icon_url, "IconUrl");
        final String NotifyId = message.getMessageId();
        // An empty URL hides the view, but the click listener below is still installed.
        if (TextUtils.isEmpty(iconUrl)) {
            setVisibility(View.GONE);
        } else {
            loadImage(iconUrl, NotifyId);
        }

        final String notification_id = message.getMessageId();
        final String landing_id = icon.getLandingId();
        // Bundle sent on click, holding the message id as notification_id and the icon's landing
        // id as activity_id.
        final Bundle params = new Bundle();
        params.putString("notification_id", notification_id);
        params.putString("activity_id", landing_id);
        this.setOnClickListener(view -> onIconClick(params, view));

    }

    /**
     * Posts an icon-action event with the bundle prepared in showBanner; the clicked view itself
     * is not read.
     */
    private void onIconClick(Bundle params, View view) {
        final Context context = getContext();
        Message event = EventMessages.create(AppEventType.NOTIFY_MANAGER_ICON_ACTION, params);
        NotifyFactory.getApi(context)
                .post(event);
    }


}
