package com.bellalor.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellalor.core.service.PushManager;

import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Gets the delete intent of a push notification swiped away by the user: its id (EXTRA_ID) no
 * longer counts toward the shown notifications, and the launcher badge is updated.
 */
public class NotificationDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Set<Integer> notificationIds = PushManager.getInstance().getNotificationIds();
        synchronized (PushManager.getInstance()) {
            notificationIds.remove(intent.getIntExtra("EXTRA_ID", 0));
            ShortcutBadger.applyCount(context, notificationIds.size());
        }
    }
}
