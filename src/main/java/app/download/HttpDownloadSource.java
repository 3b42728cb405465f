/*
 * Opens an HTTP connection for a download in the constructor, optionally resuming from a byte
 * offset. The other methods then read the stream, headers, status code and length from that one
 * open connection, and close hands it to i1_2.d. Both the connect and read timeouts are 10
 * seconds.
 */
package app.download;

import com.huawei.openalliance.ad.ppskit.hf_2;
import com.huawei.openalliance.ad.ppskit.net.http.HttpsConfig;
import com.huawei.openalliance.ad.ppskit.utils.i1_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloadSource extends DownloadSource {

    private HttpURLConnection connection;

    public HttpDownloadSource(String url, long start) throws hf_2, IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        HttpsConfig.b(connection, true, false);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        // When start is 0 or negative, no Range header is sent and the whole resource is
        // requested.
        if (start > 0) {
            // Example: a start of 1024 sends "bytes=1024-", which asks for everything from offset
            // 1024 to the end.
            connection.setRequestProperty("Range", "bytes=" + start + "-");
        }
        // Asks for an uncompressed body, so the bytes read and the reported length refer to the
        // same content.
        connection.setRequestProperty("Accept-Encoding", "identity");
        // The request is sent here, so a failure to connect surfaces as an IOException from the
        // constructor.
        connection.connect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public void close() {
        i1_2.d(connection);
    }

    @Override
    public String getHeaderField(String key) {
        return connection.getHeaderField(key);
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public int getContentLength() {
        // HttpURLConnection returns -1 when the length is unknown. When a Range header was sent,
        // this is the length of the remaining part only.
        return connection.getContentLength();
    }

}
