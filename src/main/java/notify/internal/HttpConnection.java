/*
 * Wraps one HttpURLConnection as both the request being built and the response being read. The
 * setters configure the connection and return this for chaining. execute writes any body and waits
 * for the status, and getHeader, writeTo and getBody read the response after checking that status.
 * The constructor opens the connection without connecting it, so every setter must run before
 * execute. writeTo and getBody disconnect when they finish.
 */
package notify.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.HttpRequest;
import ru.pelraro.notify.core.utils.HttpResponse;
import ru.pelraro.notify.core.utils.ServerException;

/**
 * One HTTP exchange over HttpURLConnection (opened by AuthDelegate.downloadFile): set up through
 * the HttpRequest setters, sent by execute(), which hands this object back as the response.
 */
public final class HttpConnection implements HttpRequest, HttpResponse {
    public final String url;
    public HttpURLConnection connection;
    /**
     * Held until execute writes it; null means a request with no body.
     */
    public byte[] body;

    public HttpConnection(String url) throws IOException {
        this.url = url;
        this.connection = (HttpURLConnection) new URL(url).openConnection();
    }

    @Override
    public HttpRequest addParam(String name, boolean value) {
        // Sent as a request header with true or false as text, replacing any earlier value of that
        // name, whereas addHeader appends another value.
        connection.setRequestProperty(name, Boolean.toString(value));
        return this;
    }

    @Override
    public HttpRequest addHeader(String name, String value) {
        connection.addRequestProperty(name, value);
        return this;
    }

    @Override
    public HttpRequest setBody(byte[] body, boolean isGzipped) {
        this.body = body;
        if (isGzipped) {
            // Only labels the body as gzip; the bytes are sent as given, so they must already be
            // compressed.
            connection.setRequestProperty("Content-Encoding", "gzip");
        }
        return this;
    }

    @Override
    public HttpRequest setSslSocketFactory(SSLSocketFactory factory) {
        // A plain http connection has no TLS, so the factory is ignored there.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
        }
        return this;
    }

    @Override
    public HttpRequest setReadTimeout(int timeout) {
        connection.setReadTimeout(timeout);
        return this;
    }

    @Override
    public HttpRequest setConnectTimeout(int timeout) {
        connection.setConnectTimeout(timeout);
        return this;
    }

    @Override
    public HttpRequest setMethod(HttpResponse.HttpMethod method) throws IOException {
        connection.setRequestMethod(method.name());
        return this;
    }

    @Override
    public HttpRequest setUseCaches(boolean value) {
        connection.setUseCaches(value);
        return this;
    }

    @Override
    public HttpRequest setFollowRedirects(boolean value) {
        connection.setInstanceFollowRedirects(value);
        return this;
    }

    @Override
    public HttpRequest reset() {
        connection.disconnect();
        body = null;
        return this;
    }

    @Override
    public HttpResponse execute() throws IOException, ClientException {
        if (body != null) {
            // Output must be enabled before getOutputStream, and the stream is closed after
            // writing so the request body is complete.
            connection.setDoOutput(true);
            try (OutputStream output = connection.getOutputStream()) {
                output.write(body);
            }
        }
        // Sends the request if not yet sent and blocks until the status line arrives. An error
        // status does not throw here but on the first read.
        connection.getResponseCode();
        return this;
    }

    @Override
    public String getHeader(String name) throws IOException, ServerException {
        checkStatus();
        return connection.getHeaderField(name);
    }

    @Override
    public void writeTo(OutputStream output) throws IOException, ServerException {
        checkStatus();
        try (InputStream input = openBody()) {
            // Copies in 8 KB chunks until read returns -1, decompressing along the way when the
            // response is gzip.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } finally {
            // Runs even when the copy fails, so the connection is released either way.
            connection.disconnect();
        }
    }

    @Override
    public String getBody() throws IOException, ServerException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        writeTo(output);
        // The body is decoded as UTF-8 whatever charset the response names.
        return output.toString("UTF-8");
    }

    public void checkStatus() throws IOException, ServerException {
        int status = connection.getResponseCode();
        // Any status outside 200–299 disconnects and throws. For example, 204 passes, while 304 or
        // 404 throws a ServerException carrying that code.
        if (status < 200 || status >= 300) {
            connection.disconnect();
            throw new ServerException(status);
        }
    }

    public InputStream openBody() throws IOException {
        InputStream input = connection.getInputStream();
        // Decompresses only when the Content-Encoding header says gzip, in any letter case;
        // otherwise the raw stream is returned.
        return "gzip".equalsIgnoreCase(connection.getContentEncoding()) ? new GZIPInputStream(input) : input;
    }
}
