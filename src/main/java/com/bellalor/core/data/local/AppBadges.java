/*
 * Keeps one process-wide badge counter object for unread messages and new applications, created
 * lazily on first getInstance call. setBadges replaces the counts, clears the push manager's
 * stored notification ids and puts the sum of both counts on the launcher icon through
 * ShortcutBadger. incrementBadges and decrementBadges only change the in-memory message count and
 * leave the icon as it was.
 */
package com.bellalor.core.data.local;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.Badges;
import com.bellalor.core.service.PushManager;

import me.leolin.shortcutbadger.ShortcutBadger;

public class AppBadges {

    private static AppBadges instance;
    private Badges badges;

    public static AppBadges getInstance() {
        // Reads the field into a local so that the second check inside the lock and the return
        // both use one value.
        AppBadges localInstance = instance;
        if (localInstance == null) {
            synchronized (AppBadges.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new AppBadges();
                }
            }
        }
        return localInstance;
    }

    public void decrementBadges() {
        // Does nothing until setBadges or getBadges has created a Badges object.
        if (badges == null) {
            return;
        }
        // Clamps at zero: a count of 0 stays 0 instead of becoming -1.
        badges.messagesNew = Math.max(badges.messagesNew - 1, 0);
    }

    public Badges getBadges() {
        // Creates an empty Badges object on demand, so this method never returns null.
        if (badges == null) {
            badges = new Badges();
        }
        return badges;
    }

    public void incrementBadges() {
        if (badges == null) {
            return;
        }
        badges.messagesNew = badges.messagesNew + 1;
    }

    public void setBadges(Badges badges) {
        this.badges = badges;
        // Passing null clears the counts but leaves the notification ids and the icon count
        // untouched.
        if (badges == null) {
            return;
        }
        // The id list is cleared while holding the monitor of the PushManager instance.
        synchronized (PushManager.getInstance()) {
            PushManager.getInstance().getNotificationIds().clear();
        }
        // Example: 3 new messages and 2 new applications show 5 on the icon.
        ShortcutBadger.applyCount(App.getInstance(), badges.messagesNew + badges.newApplications);
    }
}
