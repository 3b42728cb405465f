/*
 * Sends each CrashRequest to the collector hosts listed under the configuration key
 * service/analytics/collector_url. report re-reads and checks that list, then sendWithRetry posts
 * to index 0 and moves to the next host only when httpsException.j() is an UnknownHostException
 * and another host remains. buildClient keeps one client per host, whose interceptors point the
 * request at that host and then deflate and buffer its body. The list and the cached client are
 * read and written only under this object's monitor, and every response callback runs on one
 * shared single-thread executor.
 */
package crash.upload;

import android.content.Context;
import android.text.TextUtils;

import b70.j_2;
import b70.q_2;

import com.huawei.agconnect.common.api.Client;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.exception.AGCException;
import com.huawei.agconnect.exception.AGCNetworkException;
import com.huawei.agconnect.exception.AGCServerException;
import com.huawei.agconnect.https.HttpsException;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

import m60.a0_2;
import m60.c0_2;
import m60.d0_2;
import m60.e0_2;
import m60.x_2;
import m60.y_2;

import nc.g_2;

class CrashBackend {
    private static final bc.d_2 serializer = new bc.d_2();
    /**
     * One thread serves every report, so the success and failure callbacks of all sends run one at
     * a time, in the order they are queued.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static CrashBackend instance = new CrashBackend();
    /**
     * Reused across sends while the host stays the same; clientHost records which host it was
     * built for.
     */
    private a0_2 client;
    private String clientHost;
    private List<String> collectorUrls = Collections.EMPTY_LIST;

    private CrashBackend() {
    }

    static CrashBackend getInstance() {
        return instance;
    }

    synchronized nc.f_2<Void> report(Context context, CrashRequest crashRequest) {
        // The list is re-read on every report, so a changed configuration applies to the next
        // call. sendWithRetry reads this field, and a retry restores the list its report used.
        collectorUrls = getCollectorUrls();
        g_2<Void> completionSource = new g_2<>();
        // Lists of 1 to 10 entries are accepted; an empty key gives the empty list and fails here,
        // as does an 11-host list, and no send is attempted.
        if (collectorUrls.isEmpty() || collectorUrls.size() > 10) {
            Logger.e("CrashBackend", "the collector_url is empty or large than 10, please check the json");
            completionSource.c(new IOException("the collector_url is empty or large than 10, please check the json"));
            return completionSource.b();
        }
        return sendWithRetry(0, context, crashRequest, completionSource);
    }

    // Sends to the collector at index i; on an unknown host the next collector is tried.
    private synchronized nc.f_2<Void> sendWithRetry(int i, Context context, CrashRequest crashRequest, g_2<Void> completionSource) {
        // Captured once, so index i and both callbacks below keep using this list even if a later
        // report replaces the field meanwhile.
        final List<String> urls = this.collectorUrls;
        String str = urls.get(i);
        com.huawei.agconnect.https.b_2 httpsClient = new com.huawei.agconnect.https.b_2.b_3().b(buildClient(context, str)).a();

        com.huawei.agconnect.https.d_2.b_2 requestAdapter = new com.huawei.agconnect.https.d_2.b_2<>(crashRequest, CrashBackend.serializer);

        httpsClient.b(context).a(requestAdapter).f(executor, new nc.e_2<com.huawei.agconnect.https.c_2>() {
            @Override
            public void onSuccess(com.huawei.agconnect.https.c_2 response) {
                completionSource.d(null);
            }
        }).d(executor, new nc.d_2() {
            @Override
            public void onFailure(Exception exception) {
                AGCException aGCNetworkException;

                if (exception instanceof HttpsException) {
                    HttpsException httpsException = (HttpsException) exception;
                    // When o() is false no other host is tried and the error is wrapped with code
                    // 0; codes 0, 1 and 2 mark the three failure branches.
                    if (!httpsException.o()) {
                        AGCNetworkException aGCNetworkException2 = new AGCNetworkException(exception.getMessage(), 0);
                        completionSource.c(aGCNetworkException2);
                        return;
                    }
                    // Example with three hosts: an unknown host at index 0 retries index 1, then
                    // index 2; an unknown host at index 2 ends with code 1, since 3 is not below
                    // the size.
                    if ((httpsException.j() instanceof UnknownHostException) && i + 1 < urls.size()) {
                        Logger.e("CrashBackend", "UnknownHostException:" + str);
                        // The restore and the call share one hold of the monitor, so no report can
                        // swap the field between them, and sendWithRetry then reads the list that
                        // index i + 1 was counted against.
                        synchronized (CrashBackend.this) {
                            CrashBackend.this.collectorUrls = urls;
                            CrashBackend.this.sendWithRetry(i + 1, context, crashRequest, completionSource);
                        }
                        return;
                    }
                    aGCNetworkException = new AGCNetworkException(exception.getMessage(), 1);
                    Logger.e("CrashBackend", "AGCNetworkException:" + str);
                } else {
                    aGCNetworkException = new AGCServerException(exception.getMessage(), 2);
                }
                completionSource.c(aGCNetworkException);
            }
        });
        return completionSource.b();
    }

    private a0_2 buildClient(Context context, String str) {
        // The host is fixed in the interceptor, so another host needs another client.
        if (this.client == null || !str.equals(this.clientHost)) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new UrlRewriteInterceptor(str));
            arrayList.add(new CompressionInterceptor());
            this.client = Client.build(context, arrayList);
            this.clientHost = str;
        }
        return this.client;
    }

    private List<String> getCollectorUrls() {
        String str = nb.d_2.d().e().b("service/analytics/collector_url");
        if (TextUtils.isEmpty(str)) {
            return Collections.EMPTY_LIST;
        }
        // Splitting on commas alone keeps spaces inside entries; a trailing comma adds no entry,
        // but two commas in a row add an empty one that counts toward the limit of 10.
        return Arrays.asList(str.split(","));
    }

    private static class CompressionInterceptor implements x_2 {
        private CompressionInterceptor() {
        }

        @Override // m60.x_2
        public e0_2 intercept(x_2.a_2 chain) throws IOException {
            c0_2 request = chain.k();
            // The header is added and the body replaced in one rebuilt request; because the
            // deflating body is wrapped in a buffered one, compression runs here inside intercept,
            // and its IOException surfaces from this call.
            return chain.a(request.i().e("Content-Encoding", "deflater").g(request.h(), CrashBackend.bufferBody(CrashBackend.compressBody(request.a()))).b());
        }
    }

    private static class UrlRewriteInterceptor implements x_2 {
        private String host;

        UrlRewriteInterceptor(String str) {
            this.host = str;
        }

        // Replaces the scheme and host of the request with https and the collector host.
        @Override // m60.x_2
        public e0_2 intercept(x_2.a_2 chain) throws IOException {
            c0_2 request = chain.k();

            // Every occurrence of this prefix in the full URL is replaced, so the path and query
            // stay as the request had them.
            String httpPartUrl = request.k().s() + "://" + request.k().i();
            String str = "https://" + this.host;
            return chain.a(request.i().l(request.k().toString().replace(httpPartUrl, str)).b());
        }
    }

    /**
     * Calls the delegate's k once, in the constructor, into an in-memory buffer, then answers a()
     * and k() from that buffer; b() still comes from the delegate.
     */
    private static class BufferedRequestBody extends d0_2 {
        d0_2 delegate = null;
        b70.f_2 buffer = null;

        BufferedRequestBody(d0_2 body) throws IOException {
            this.delegate = body;
            b70.f_2 newBuffer = new b70.f_2();
            this.buffer = newBuffer;
            body.k(newBuffer);
        }

        @Override
        public long a() {
            return this.buffer.i0();
        }

        @Override
        public y_2 b() {
            return this.delegate.b();
        }

        @Override
        public void k(b70.g_2 sink) throws IOException {
            sink.o0(this.buffer.j0());
        }
    }

    private static class DeflateRequestBody extends d0_2 {
        private final Deflater deflater = new Deflater();
        private final d0_2 delegate;

        public DeflateRequestBody(d0_2 body) {
            this.delegate = body;
        }

        @Override
        public long a() {
            // Returns -1 rather than a computed value; BufferedRequestBody, wrapped around this in
            // CompressionInterceptor, answers a() from its buffer instead.
            return -1L;
        }

        @Override
        public y_2 b() {
            return y_2.g("application/json");
        }

        @Override
        public void k(b70.g_2 target) throws IOException {
            b70.g_2 sink = q_2.c(new j_2((b70.a0_2) target, this.deflater));
            this.delegate.k(sink);
            sink.close();
        }
    }

    private static d0_2 bufferBody(d0_2 body) throws IOException {
        return new BufferedRequestBody(body);
    }

    private static d0_2 compressBody(d0_2 body) {
        return new DeflateRequestBody(body);
    }
}
