/*
 * Routes each message to the handlers registered for its event type, keeping one handler set per
 * type in an array indexed by the type's ordinal. Both operations run only on the dispatcher's
 * looper thread: dispatch re-posts itself there from other threads, while register throws
 * elsewhere, so the sets are only touched from that one thread.
 */
package app.event;

import android.os.Message;

import g60.DispatcherProvider;
import dagger.Lazy;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class MessageRouterImpl implements MessageRouter {
    /**
     * Slots stay null until a handler registers for that type; insertion order sets call order,
     * and a handler added twice is kept once.
     */
    public final LinkedHashSet<?>[] listeners = new LinkedHashSet[EventMessages.EVENT_TYPES.length];
    public final Lazy<DispatcherProvider> dispatcherProvider;

    public MessageRouterImpl(Lazy<DispatcherProvider> provider) {
        this.dispatcherProvider = provider;
    }

    @Override
    public void dispatch(final Message message) {
        // Off the looper thread the message is posted, and this same method handles it later on
        // that thread.
        if (!this.dispatcherProvider.get().getDispatcher().isOnLooperThread()) {
            this.dispatcherProvider.get().getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MessageRouterImpl.this.dispatch(message);
                }
            });
            return;
        }

        int i = message.what;
        // message.what must index a slot; for example, with 5 event types, 5 or -1 throws.
        if (i < 0 || i >= this.listeners.length) {
            throw new IllegalArgumentException("Illegal message type");
        }

        LinkedHashSet<?> handlers = this.listeners[i];
        if (handlers != null) {
            Iterator it = handlers.iterator();
            while (it.hasNext()) {
                ((MessageHandler) it.next()).handleMessage(message);
            }
        }
    }

    @Override
    public void register(Collection<AppEventType> collection, MessageHandler messageHandler) {
        if (this.dispatcherProvider.get().getDispatcher().isOnLooperThread()) {
            for (AppEventType appEventType : collection) {
                // The event type's ordinal picks the slot; the set is created on the first
                // registration for that type.
                LinkedHashSet<MessageHandler> handlers = (LinkedHashSet) this.listeners[appEventType.ordinal()];
                if (handlers == null) {
                    handlers = new LinkedHashSet<>();
                    this.listeners[appEventType.ordinal()] = handlers;
                }
                handlers.add(messageHandler);
            }
            return;
        }
        throw new IllegalArgumentException("Components must be registered in the dispatcher thread");
    }
}
