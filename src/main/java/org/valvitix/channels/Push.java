/*
 * Tracks a single outgoing message from send to reply or timeout. send takes a fresh ref from the
 * socket, arms a 5-second timer on the socket's scheduler and writes the frame, and Channel then
 * matches the phx_reply by ref and calls onReply. Whichever of onReply and onTimeout first sets
 * replied under the push's own lock wins, so a push ends in at most one outcome. The stored reply
 * lets receive call a late callback at once.
 */
package org.valvitix.channels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One message sent on a channel. The reply ("phx_reply" with the same ref) goes to the callbacks
 * registered for its status, those registered after it came included; with no reply within the
 * timeout the timeout callbacks run.
 */
public class Push {

    public interface TimeoutCallback {
        void onTimeout();
    }

    private static final long DEFAULT_TIMEOUT_MS = 5000;

    private final Channel channel;
    private final String event;
    private final Payload payload;
    private final Map<String, List<IMessageCallback>> receivers = new HashMap<>();
    private final List<TimeoutCallback> timeoutCallbacks = new ArrayList<>();
    private String ref;
    private boolean sent;
    private boolean replied;
    private Envelope reply;
    private String replyText;
    private ScheduledFuture<?> timeoutFuture;

    Push(Channel channel, String event, Payload payload) {
        this.channel = channel;
        this.event = event;
        this.payload = payload;
    }

    String getRef() {
        return ref;
    }

    public String getEvent() {
        return event;
    }

    public Payload getPayload() {
        return payload;
    }

    /** Registers a callback for the reply with this status ("ok", "error", ...). */
    public Push receive(String status, IMessageCallback callback) {
        boolean late;
        synchronized (receivers) {
            List<IMessageCallback> list = receivers.get(status);
            if (list == null) {
                list = new ArrayList<>();
                receivers.put(status, list);
            }
            list.add(callback);
            // late is decided under the same lock onReply holds while storing the reply and
            // copying the list. A callback is therefore either in that copy or sees the stored
            // reply, never both and never neither. It runs outside the lock.
            late = reply != null && reply.getPayload() != null && status.equals(reply.getPayload().status);
        }
        if (late) {
            callback.onMessage(reply, replyText);
        }
        return this;
    }

    public Push timeout(TimeoutCallback callback) {
        synchronized (timeoutCallbacks) {
            timeoutCallbacks.add(callback);
        }
        return this;
    }

    void send() throws IOException {
        Socket socket = channel.getSocket();
        // ref must be set before Channel.send keys its pending map with it.
        ref = socket.makeRef();
        sent = true;
        // The timer is armed before the frame goes out, so even a very fast reply finds
        // timeoutFuture set and can cancel it.
        timeoutFuture = socket.schedule(this::onTimeout, DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        socket.push(new Envelope(channel.getTopic(), event, payload, ref));
    }

    boolean isSent() {
        return sent;
    }

    void onReply(Envelope envelope, String text) {
        synchronized (this) {
            if (replied) {
                return;
            }
            replied = true;
        }
        if (timeoutFuture != null) {
            // cancel(false) lets a timeout that is already running finish, and that timeout then
            // returns at its replied check.
            timeoutFuture.cancel(false);
        }
        // A reply without a payload has status null and so matches no callback registered under a
        // status string.
        String status = envelope.getPayload() == null ? null : envelope.getPayload().status;
        List<IMessageCallback> list;
        synchronized (receivers) {
            reply = envelope;
            replyText = text;
            List<IMessageCallback> found = receivers.get(status);
            list = found == null ? new ArrayList<>() : new ArrayList<>(found);
        }
        for (IMessageCallback callback : list) {
            callback.onMessage(envelope, text);
        }
    }

    private void onTimeout() {
        synchronized (this) {
            if (replied) {
                return;
            }
            replied = true;
        }
        // Dropping the push from the channel's pending map means a late reply with this ref finds
        // no push, and no receive callback runs for it.
        channel.forget(this);
        List<TimeoutCallback> list;
        synchronized (timeoutCallbacks) {
            list = new ArrayList<>(timeoutCallbacks);
        }
        for (TimeoutCallback callback : list) {
            callback.onTimeout();
        }
    }
}
