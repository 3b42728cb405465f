package org.valvitix.channels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Phoenix channel: one topic on a socket. Pushes made before the join is confirmed are kept and
 * sent once the channel has joined.
 */
public class Channel {

    private final Socket socket;
    private final String topic;
    private final Payload joinPayload;
    private final Map<String, List<IMessageCallback>> bindings = new HashMap<>();
    private final List<IMessageCallback> replyCallbacks = new ArrayList<>();
    private final List<Push> sendBuffer = new ArrayList<>();
    private final Map<String, Push> pending = new HashMap<>();
    private volatile boolean joined;

    Channel(Socket socket, String topic, Payload joinPayload) {
        this.socket = socket;
        this.topic = topic;
        this.joinPayload = joinPayload;
    }

    Socket getSocket() {
        return socket;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isJoined() {
        return joined;
    }

    /** Sends the join; the channel counts as joined when the reply is "ok". */
    public Push join() throws IOException {
        Push push = new Push(this, ChannelEvent.JOIN.getPhxEvent(), joinPayload);
        push.receive("ok", (envelope, text) -> {
            synchronized (sendBuffer) {
                joined = true;
            }
            try {
                flushSendBuffer();
            } catch (IOException e) {
                Socket.logError(e);
            }
        });
        send(push);
        return push;
    }

    /** Leaves the topic; later pushes are kept until a new join. A socket already gone needs no leave. */
    public Push leave() {
        joined = false;
        Push push = new Push(this, ChannelEvent.LEAVE.getPhxEvent(), new Payload());
        try {
            send(push);
        } catch (IOException e) {
            Socket.logError(e);
        }
        return push;
    }

    /** Registers a callback for the frames of this event on the topic. */
    public Channel on(String event, IMessageCallback callback) {
        synchronized (bindings) {
            List<IMessageCallback> list = bindings.get(event);
            if (list == null) {
                list = new ArrayList<>();
                bindings.put(event, list);
            }
            list.add(callback);
        }
        return this;
    }

    /** Registers a callback for every reply on the topic. */
    public Channel onReply(IMessageCallback callback) {
        synchronized (replyCallbacks) {
            replyCallbacks.add(callback);
        }
        return this;
    }

    /** Pushes an event with its payload: at once when joined, else after the join. */
    public Push push(String event, Payload payload) throws IOException {
        Push push = new Push(this, event, payload);
        synchronized (sendBuffer) {
            if (!joined) {
                sendBuffer.add(push);
                return push;
            }
        }
        send(push);
        return push;
    }

    /** Sends the pushes kept while the channel was not joined. */
    public void flushSendBuffer() throws IOException {
        List<Push> buffered;
        synchronized (sendBuffer) {
            buffered = new ArrayList<>(sendBuffer);
            sendBuffer.clear();
        }
        for (Push push : buffered) {
            send(push);
        }
    }

    private void send(Push push) throws IOException {
        // the reply may come before send returns: it finds the push pending
        synchronized (pending) {
            push.send();
            pending.put(push.getRef(), push);
        }
    }

    void forget(Push push) {
        synchronized (pending) {
            pending.remove(push.getRef());
        }
    }

    void trigger(Envelope envelope, String text) {
        String event = envelope.getEvent();
        if (ChannelEvent.REPLY.getPhxEvent().equals(event)) {
            Push push;
            synchronized (pending) {
                push = envelope.getRef() == null ? null : pending.remove(envelope.getRef());
            }
            if (push != null) {
                push.onReply(envelope, text);
            }
            List<IMessageCallback> list;
            synchronized (replyCallbacks) {
                list = new ArrayList<>(replyCallbacks);
            }
            for (IMessageCallback callback : list) {
                callback.onMessage(envelope, text);
            }
            return;
        }
        if (ChannelEvent.CLOSE.getPhxEvent().equals(event) || ChannelEvent.ERROR.getPhxEvent().equals(event)) {
            joined = false;
        }
        List<IMessageCallback> list;
        synchronized (bindings) {
            List<IMessageCallback> found = bindings.get(event);
            list = found == null ? new ArrayList<>() : new ArrayList<>(found);
        }
        for (IMessageCallback callback : list) {
            callback.onMessage(envelope, text);
        }
    }

    /** Tells the bindings of this event (phx_close, phx_error) that the socket went away. */
    void triggerSocketEvent(ChannelEvent channelEvent) {
        trigger(new Envelope(topic, channelEvent.getPhxEvent(), null, null), null);
    }
}
