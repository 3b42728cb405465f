package app.core;

import android.content.Context;

import notify.internal.NotifyFactory;

/**
 * Start-up of the notify library off the calling thread: the first getApi runs the tasks that
 * NotificationFactory.initialize queued and builds the core.
 */
public final class NotifyInitTask implements Runnable {

    private final Context context;

    public NotifyInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NotifyFactory.getApi(context);
    }
}
