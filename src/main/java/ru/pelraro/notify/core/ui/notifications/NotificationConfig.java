/*
 * Abstract description of how one notification should look and alert. Subclasses supply its
 * channel, text, colour, sound and flags. configureBuilder then applies the alerting part of these
 * values to a NotificationCompat builder. Whether the notification is pinned decides how sound and
 * lights are set.
 */
package ru.pelraro.notify.core.ui.notifications;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public abstract class NotificationConfig {
    public final Context context;
    public int priority = 0;

    public NotificationConfig(Context context) {
        this.context = context;
    }

    public abstract Long getWhen();

    public abstract NotificationType getType();

    public abstract String getChannelId();

    public abstract NotificationChannel createChannel();

    public abstract NotificationChannelGroup getChannelGroup();

    public abstract String getText();

    public abstract int getLightColor();

    public abstract boolean isAutoCancel();

    public abstract boolean isSilent();

    public abstract boolean isLightEnabled();

    public abstract boolean isPinned();

    public abstract Uri getSoundUri();

    public abstract boolean hasSound();

    public abstract boolean isVibrateEnabled();

    public void configureBuilder(NotificationCompat.Builder builder) throws IllegalArgumentException {
        // The priority is 0 only for a pinned notification that is not silent; every other case,
        // silent ones included, gets 2.
        builder.setPriority(!isSilent() && isPinned()
                ? 0
                : 2);
        // For a silent notification, later updates to it do not alert again.
        builder.setOnlyAlertOnce(isSilent());
        // Setting the defaults to 0 turns off the platform's default sound, vibration and lights,
        // so only the values set below take effect.
        builder.setDefaults(0);
        builder.setLocalOnly(true);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        // A pinned notification gets no sound and a light with zero on and off times, so it does
        // not blink. Otherwise sound is added only when hasSound is true, and a light blinking
        // 1500 ms on and 1500 ms off only when lights are enabled.
        if (isPinned()) {
            builder.setSound(null);
            builder.setLights(getLightColor(), 0, 0);
        } else {
            if (hasSound()) {
                builder.setSound(getSoundUri());
            }
            if (isLightEnabled()) {
                builder.setLights(getLightColor(), 1500, 1500);
            }
        }
    }
}
