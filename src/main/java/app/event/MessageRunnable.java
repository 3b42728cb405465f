/*
 * Task that hands a message to the blocking handler's inner MessageHandler, then recycles it.
 */
package app.event;

import android.os.Message;

public class MessageRunnable implements Runnable {

    public final MessageBlockingHandler handler;
    public final Message message;

    @Override
    public void run() {
        this.handler.handler.handleMessage(this.message);
        // The message must not be used after run returns.
        this.message.recycle();
    }
    public MessageRunnable(MessageBlockingHandler messageBlockingHandler, Message message) {
        this.handler = messageBlockingHandler;
        this.message = message;
    }
}
