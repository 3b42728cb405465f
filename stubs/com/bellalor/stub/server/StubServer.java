/*
 * Stand-in for the app's server, for tests and local runs only: not the real backend.
 * A small in-memory replacement of the job-board API (HTTP under /api/) and of its chat
 * websocket (Phoenix-channel frames at /api/v1/chat/websocket) on a loopback port, served by
 * OkHttp's MockWebServer. Point the app at it with the system properties bellalor.api.url and
 * bellalor.ws.url (see urls() and applyToSystemProperties()).
 *
 * Run alone: java -cp <class path> com.bellalor.stub.server.StubServer [port]
 */
package com.bellalor.stub.server;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StubServer {
    static final Logger LOG = Logger.getLogger("StubServer");
    static final String API = "api";

    /** The base URLs of a started server. */
    public static final class Urls {
        public final String api;
        public final String ws;

        Urls(String api, String ws) {
            this.api = api;
            this.ws = ws;
        }

        @Override
        public String toString() {
            return "bellalor.api.url=" + api + "\nbellalor.ws.url=" + ws + "\nru.pelraro.libnotify.api_host=" + notifyHost();
        }

        /** The server's root, under which the notification library's paths (api/instance/...) are served. */
        public String notifyHost() {
            return api.substring(0, api.length() - API.length() - 1);
        }
    }

    private final MockWebServer web = new MockWebServer();
    final Store store;
    private final ChatHandler chat;
    private final List<Handler> handlers;
    private Urls urls;

    public StubServer() {
        store = Store.load();
        chat = new ChatHandler(store);
        handlers = List.of(new AuthHandler(store), new UserHandler(store), new JobsHandler(store),
                new ApplicationsHandler(store, chat), new CompaniesHandler(store), chat,
                new DictionaryHandler(store), new DeviceHandler(store), new PaymentsHandler(store), new NotifyHandler());
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
    }

    /** Starts on a free loopback port. */
    public Urls start() throws IOException {
        return start(0);
    }

    /** Starts on the given loopback port (0: any free one) and returns the base URLs. */
    public Urls start(int port) throws IOException {
        web.start(InetAddress.getLoopbackAddress(), port);
        String api = web.url("/" + API + "/").toString();
        store.baseUrl = api;
        urls = new Urls(api, api.replaceFirst("^http", "ws") + "v1/chat/websocket");
        return urls;
    }

    public Urls urls() {
        return urls;
    }

    /**
     * Sets bellalor.api.url and bellalor.ws.url, read by the app's ApiConfig, and the notification
     * library's API host ru.pelraro.libnotify.api_host (its requests go to api/instance/..., served here).
     */
    public Urls applyToSystemProperties() {
        System.setProperty("bellalor.api.url", urls.api);
        System.setProperty("bellalor.ws.url", urls.ws);
        System.setProperty("ru.pelraro.libnotify.api_host", urls.notifyHost());
        return urls;
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    MockResponse dispatch(RecordedRequest rr) {
        Req r;
        synchronized (store) {
            r = new Req(rr, API, store);
        }
        LOG.info(r.method + " " + rr.getPath() + (r.userId != null ? " [user " + r.userId + "]" : ""));
        try {
            if ("websocket".equals(rr.getHeader("Upgrade")) || r.under("v1/chat/websocket")) {
                return chat.upgrade(r);
            }
            synchronized (store) {
                if (r.is("GET", "files/*")) {
                    byte[] data = store.files.get(r.seg(1));
                    if (data == null) throw Req.notFound("Файл");
                    return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(data));
                }
                for (Handler h : handlers) {
                    MockResponse resp = h.handle(r);
                    if (resp != null) return resp;
                }
            }
            throw new Req.Fail(404, "not_found", "Нет такого адреса: " + r.method + " " + String.join("/", r.seg));
        } catch (Req.Fail f) {
            return Req.json(f.code, f.body != null ? f.body : Json.error(f.type, f.getMessage()));
        } catch (RuntimeException e) {
            LOG.warning("failed: " + e);
            return Req.json(500, Json.error("internal_error", String.valueOf(e)));
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        Urls urls = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(urls);
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.shutdown();
            } catch (IOException ignored) {
                // exiting anyway
            }
        }));
        Thread.currentThread().join();
    }
}
