/*
 * Manages one websocket connection and the Phoenix channels on it. connect replaces any earlier
 * websocket. Frames pushed before OkHttp reports the socket open are kept as text in sendBuffer,
 * and the listener's onOpen writes them in order and starts the 30-second heartbeat. Each incoming
 * frame is parsed once, given to every message callback, then passed to each channel whose topic
 * matches. Closing or failure of the current websocket resets state, tells every channel through
 * phx_close or phx_error, then runs the matching callbacks; events from a replaced websocket are
 * ignored. The single-thread scheduler also runs push timeouts.
 */
package org.valvitix.channels;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Phoenix socket over an OkHttp websocket: frames {"topic","event","payload","ref"}, a heartbeat on
 * the "phoenix" topic every 30 seconds, frames written before the socket opens are sent once it
 * is open. Incoming frames go to the socket's message callbacks and to the channel of their topic.
 */
public class Socket {

    public interface OpenCallback {
        void onOpen();
    }

    public interface CloseCallback {
        void onClose();
    }

    public interface ErrorCallback {
        void onError(String reason);
    }

    private static final String TAG = "PhoenixSocket";
    private static final long HEARTBEAT_INTERVAL_MS = 30000;

    private final OkHttpClient httpClient = new OkHttpClient();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    /**
     * Refs count up for the life of the Socket, across reconnects, and are shared by channel
     * pushes and heartbeats. Each ref is therefore unique per Socket, which lets a channel match
     * replies by ref alone.
     */
    private final AtomicLong refCounter = new AtomicLong();
    private final List<Channel> channels = new ArrayList<>();
    private final List<IMessageCallback> messageCallbacks = new ArrayList<>();
    private final List<OpenCallback> openCallbacks = new ArrayList<>();
    private final List<CloseCallback> closeCallbacks = new ArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    /**
     * Holds serialized frames waiting for the open event. Its lock also guards the changes of
     * connected that must happen together with draining it.
     */
    private final List<String> sendBuffer = new ArrayList<>();
    private WebSocket webSocket;
    /**
     * True only between onOpen of the current websocket and a close, failure or disconnect.
     */
    private volatile boolean connected;
    private ScheduledFuture<?> heartbeat;

    public Socket() {
    }

    public static void logError(Throwable error) {
        Log.e(TAG, "socket error", error);
    }

    /** Opens the websocket to url, closing the one open before. */
    public synchronized void connect(String url) throws IOException {
        // disconnect also clears frames buffered for the earlier connection, so frames pushed
        // before this connect are not sent.
        disconnect();
        if (url == null) {
            throw new IOException("no socket url");
        }
        Request request = new Request.Builder().url(url).build();
        webSocket = httpClient.newWebSocket(request, new Listener());
    }

    public boolean isConnected() {
        return connected;
    }

    /** Closes the websocket; the channels stay until removed. */
    public synchronized void disconnect() {
        cancelHeartbeat();
        if (webSocket != null) {
            // 1000 is the normal closure code. webSocket is set to null at once, so the later
            // onClosed for this websocket fails closedSocket's comparison, and neither the
            // channels nor the close callbacks hear of it.
            webSocket.close(1000, null);
            webSocket = null;
        }
        connected = false;
        synchronized (sendBuffer) {
            sendBuffer.clear();
        }
    }

    public void removeAllChannels() {
        synchronized (channels) {
            channels.clear();
        }
    }

    public void removeAllCallbacks() {
        synchronized (messageCallbacks) {
            messageCallbacks.clear();
        }
        synchronized (openCallbacks) {
            openCallbacks.clear();
        }
        synchronized (closeCallbacks) {
            closeCallbacks.clear();
        }
        synchronized (errorCallbacks) {
            errorCallbacks.clear();
        }
    }

    /** A channel for the topic, joined with the payload when join() is called on it. */
    public Channel chan(String topic, Payload payload) {
        // The channel stays in the list for routing until removeAllChannels. Calling chan twice
        // with one topic gives two channels that both receive that topic's frames.
        Channel channel = new Channel(this, topic, payload);
        synchronized (channels) {
            channels.add(channel);
        }
        return channel;
    }

    public Socket onMessage(IMessageCallback callback) {
        synchronized (messageCallbacks) {
            messageCallbacks.add(callback);
        }
        return this;
    }

    public Socket onOpen(OpenCallback callback) {
        synchronized (openCallbacks) {
            openCallbacks.add(callback);
        }
        return this;
    }

    public Socket onClose(CloseCallback callback) {
        synchronized (closeCallbacks) {
            closeCallbacks.add(callback);
        }
        return this;
    }

    public Socket onError(ErrorCallback callback) {
        synchronized (errorCallbacks) {
            errorCallbacks.add(callback);
        }
        return this;
    }

    String makeRef() {
        // incrementAndGet makes the first ref "1".
        return String.valueOf(refCounter.incrementAndGet());
    }

    ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return timer.schedule(task, delay, unit);
    }

    void push(Envelope envelope) throws IOException {
        String text = envelope.toJson();
        WebSocket ws;
        synchronized (this) {
            ws = webSocket;
        }
        // With no websocket at all, before connect or after a close, the frame is refused with
        // IOException. While a websocket exists but is not yet open, the frame is buffered
        // instead.
        if (ws == null) {
            throw new IOException("socket is not connected");
        }
        // connected is read under the sendBuffer lock that onOpen holds while setting it and
        // draining the buffer. A frame is therefore either buffered before the drain or sent
        // directly afterwards, and never left stranded in the buffer.
        synchronized (sendBuffer) {
            if (!connected) {
                sendBuffer.add(text);
                return;
            }
        }
        ws.send(text);
    }

    private void cancelHeartbeat() {
        if (heartbeat != null) {
            heartbeat.cancel(false);
            heartbeat = null;
        }
    }

    private void sendHeartbeat() {
        try {
            // No Push is made, so heartbeats have no timeout. Their replies reach only the message
            // callbacks and any channel on the "phoenix" topic.
            push(new Envelope("phoenix", ChannelEvent.HEARTBEAT.getPhxEvent(), new Payload(), makeRef()));
        } catch (IOException e) {
            logError(e);
        }
    }

    private void notifyChannels(ChannelEvent event) {
        List<Channel> list;
        synchronized (channels) {
            list = new ArrayList<>(channels);
        }
        for (Channel channel : list) {
            channel.triggerSocketEvent(event);
        }
    }

    private final class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket ws, okhttp3.Response response) {
            List<String> buffered;
            synchronized (Socket.this) {
                // Open events from a websocket that a later connect has replaced are ignored.
                if (ws != webSocket) {
                    return;
                }
                synchronized (sendBuffer) {
                    connected = true;
                    buffered = new ArrayList<>(sendBuffer);
                    sendBuffer.clear();
                }
                // Cancelling first keeps a single heartbeat running. The first heartbeat goes out
                // 30 seconds after open.
                cancelHeartbeat();
                heartbeat = timer.scheduleAtFixedRate(Socket.this::sendHeartbeat, HEARTBEAT_INTERVAL_MS,
                        HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS);
            }
            // Buffered frames are written in push order, outside the socket lock. The open
            // callbacks run afterwards, so frames they push go out directly.
            for (String text : buffered) {
                ws.send(text);
            }
            List<OpenCallback> list;
            synchronized (openCallbacks) {
                list = new ArrayList<>(openCallbacks);
            }
            for (OpenCallback callback : list) {
                callback.onOpen();
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            Envelope envelope = Envelope.fromJson(text);
            // Text that is not a JSON object is dropped without any callback.
            if (envelope == null) {
                return;
            }
            List<IMessageCallback> list;
            synchronized (messageCallbacks) {
                list = new ArrayList<>(messageCallbacks);
            }
            for (IMessageCallback callback : list) {
                callback.onMessage(envelope, text);
            }
            List<Channel> targets;
            synchronized (channels) {
                targets = new ArrayList<>(channels);
            }
            for (Channel channel : targets) {
                // Topics must match exactly. A frame without a topic reaches only the socket's
                // message callbacks.
                if (channel.getTopic().equals(envelope.getTopic())) {
                    channel.trigger(envelope, text);
                }
            }
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            // A close of a replaced or disconnected websocket is ignored.
            if (!closedSocket(ws)) {
                return;
            }
            notifyChannels(ChannelEvent.CLOSE);
            List<CloseCallback> list;
            synchronized (closeCallbacks) {
                list = new ArrayList<>(closeCallbacks);
            }
            for (CloseCallback callback : list) {
                callback.onClose();
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, okhttp3.Response response) {
            if (!closedSocket(ws)) {
                return;
            }
            notifyChannels(ChannelEvent.ERROR);
            List<ErrorCallback> list;
            synchronized (errorCallbacks) {
                list = new ArrayList<>(errorCallbacks);
            }
            for (ErrorCallback callback : list) {
                // Only t.toString() reaches the callbacks.
                callback.onError(t.toString());
            }
        }

        /** True when ws is the current socket, which is then dropped. */
        private boolean closedSocket(WebSocket ws) {
            synchronized (Socket.this) {
                // The comparison and the reset happen under the socket lock, and webSocket becomes
                // null. closedSocket therefore returns true at most once per websocket, so only
                // one of onClosed and onFailure notifies.
                if (ws != webSocket) {
                    return false;
                }
                webSocket = null;
                connected = false;
                cancelHeartbeat();
            }
            return true;
        }
    }
}
