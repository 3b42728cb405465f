/*
 * Posts a ContentNotification to the status bar through NotificationManagerCompat and takes it
 * down again. show gives up while the app's notifications are blocked, registers the
 * notification's channel group and channel on Android O and later, then builds and posts it.
 * cancel removes it. Both calls key the notification by its message id as tag, with one shared
 * numeric id.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.channel.AlarmScheduler;
import app.event.MessageRouter;
import app.notification.ContentNotification;
import g60.DispatcherProvider;
import logging.Logger2;

/**
 * Shows the library's notifications in the status bar (creating their channel first) and removes
 * them; a notification is keyed by its message id.
 */
public final class NotificationManager {
    private static final String TAG = "NotificationManager";
    /**
     * Paired with the message id as the notify tag, so a second show for the same message id
     * replaces the shown notification instead of adding one.
     */
    private static final int NOTIFICATION_ID = 1;

    public final Context context;
    public final MessageRouter bus;
    public final DispatcherProvider dispatcher;
    public final AlarmScheduler clock;

    public NotificationManager(Context context, MessageRouter bus, DispatcherProvider dispatcher, AlarmScheduler clock) {
        this.context = context;
        this.bus = bus;
        this.dispatcher = dispatcher;
        this.clock = clock;
    }

    public void show(ContentNotification notification) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Nothing is built or posted while notifications are blocked; only a debug line records
        // the skipped message id.
        if (!manager.areNotificationsEnabled()) {
            Logger2.debug(TAG, "notifications are disabled, %s not shown", notification.message.getMessageId());
            return;
        }
        // Channels and groups exist only from Android O. The group is registered before the
        // channel, and either step is skipped when the notification returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup group = notification.getChannelGroup();
            if (group != null) {
                manager.createNotificationChannelGroup(group);
            }
            NotificationChannel channel = notification.createChannel();
            if (channel != null) {
                manager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notification.getChannelId());
        builder.setAutoCancel(notification.isAutoCancel());
        builder.setOngoing(notification.isPinned());
        // Runs after the two flags are set, so the notification's own configuration can override
        // auto-cancel and ongoing.
        notification.configureBuilder(builder);
        try {
            manager.notify(notification.message.getMessageId(), NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            Logger2.error(TAG, "no permission to post notifications", e);
        }
    }

    public void cancel(String messageId) {
        // Must use the same message id and NOTIFICATION_ID as show to reach the notification it
        // posted.
        NotificationManagerCompat.from(context).cancel(messageId, NOTIFICATION_ID);
    }
}
