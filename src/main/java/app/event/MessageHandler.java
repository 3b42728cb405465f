/*
 * Single-method callback that routers and blocking handlers use for messages.
 */
package app.event;

import android.os.Message;

public interface MessageHandler {
    boolean handleMessage(Message message);
}
