package wrapper;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import receiver.ContentReceiver;
import ru.pelraro.libnotify.gcm.NotifyGcmMessage;

/**
 * Hands the content on to the receiver on the main thread. The receiver (a screen) is held weakly,
 * so a request still pending does not keep a closed screen alive; a receiver gone by then gets
 * nothing.
 */
public final class ContentReceiverImpl implements ContentReceiver {

    private final WeakReference<ContentReceiver> receiver;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ContentReceiverImpl(ContentReceiver receiver) {
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void onMessageReceived(final NotifyGcmMessage message) {
        mainHandler.post(() -> {
            ContentReceiver target = receiver.get();
            if (target != null) {
                target.onMessageReceived(message);
            }
        });
    }
}
