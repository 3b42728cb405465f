/*
 * Keeps the user's chat list in memory as one synchronized list of last messages, one entry per
 * peer as putDialog maintains it: putDialog inserts or merges, markAsRead clears the unread mark
 * and lowers the app badge, and sortDialogs orders the list newest first.
 */
package com.bellalor.core.data.local;

import com.bellalor.core.data.remote.model.response.dialogs.Message;
import com.bellalor.core.util.LooperThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogCache {

    public static final LooperThread sortQueue = new LooperThread("sortDialogsQueue");
    private static final List<Message> dialogs = Collections.synchronizedList(new ArrayList<Message>());

    public static void clear() {
        dialogs.clear();
    }

    /**
     * Null messages and messages the current user is not part of are ignored; the whole
     * look-up-then-write runs under the list's own lock, so no other holder of that lock can slip
     * in between.
     */
    public static void putDialog(String id, Message message, boolean topOfList) {
        String myId = LocalCache.getUserId();
        if (message != null && message.isParticipant(myId)) {
            synchronized (dialogs) {
                //add or update dialog
                int index = indexOfChat(myId, id);
                if (index == -1) {
                    if (topOfList) {
                        dialogs.add(0, message);
                    } else {
                        dialogs.add(message);
                    }
                } else {
                    // An existing entry is updated in place with copyFrom, so any code holding
                    // that object sees the new data, and the entry keeps its list position.
                    Message dialog = dialogs.get(index);
                    dialog.copyFrom(message);
                    dialogs.set(index, dialog);
                }
            }
        }
    }

    public static int indexOfChat(String myId, String id) {
        for (int i = 0; i < dialogs.size(); i++) {
            String peerId = dialogs.get(i).getPeerId(myId);
            if (peerId != null && peerId.equals(id)) {
                return i;
            }
        }

        return -1;
    }

    public static List<Message> getDialogs() {
        return dialogs;
    }

    public static void markAsRead(String id) {
        synchronized (dialogs) {
            String myId = LocalCache.getUserId();
            int index = indexOfChat(myId, id);
            // Only a nonzero isNew triggers the badge decrement, so marking the same chat twice
            // lowers the badge once.
            if (index >= 0 && dialogs.get(index).isNew != 0) {
                dialogs.get(index).isNew = 0;
                AppBadges.getInstance().decrementBadges();
            }
        }
    }

    //sort by date, newest first
    public static void sortDialogs() {
        synchronized (dialogs) {
            Collections.sort(dialogs, (o1, o2) -> compareByDate(o1, o2));
        }
    }

    private static int compareByDate(Message o1, Message o2) {
        if (o1 != null && o2 != null) {
            if (o1.getCreatedAtMillis() < o2.getCreatedAtMillis()) {
                return 1;
            } else if (o1.getCreatedAtMillis() > o2.getCreatedAtMillis()) {
                return -1;
            }
        }
        return 0;
    }
}
