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

    public abstract int getIcon();

    public abstract boolean isAutoCancel();

    public abstract boolean isSilent();

    public abstract boolean isOngoing();

    public abstract boolean isPinned();

    public abstract Uri getSoundUri();

    public abstract boolean hasSound();

    public abstract boolean isVibrate();

    public void configureBuilder(NotificationCompat.Builder builder) throws IllegalArgumentException {
        // x gets 0 only for a pinned notification that is not silent; every other case, silent
        // ones included, gets 2.
        builder.x(!isSilent() && isPinned()
                ? 0
                : 2);
        builder.v(isSilent());
        builder.n(0);
        builder.t(true);
        builder.h(NotificationCompat.CATEGORY_MESSAGE);
        // Pinned notifications never get a sound and get lights with zero on and off times. Sound
        // and lights apply only when not pinned.
        if (isPinned()) {
            builder.setSound(null);
            builder.setLights(getIcon(), 0, 0);
        } else {
            if (hasSound()) {
                builder.setSound(getSoundUri());
            }
            if (isVibrate()) {
                // Lights stay on 1500 ms and then off 1500 ms.
                builder.setLights(getIcon(), 1500, 1500);
            }
        }
    }
}
