package ad.core;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends an ad's statistics link (a view or click pixel): one GET in the background, whose answer
 * is not read. Empty links are skipped.
 */
public final class EventTracker {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private EventTracker() {
    }

    public static void track(String url, Context context) {
        if (url == null || url.isEmpty()) {
            return;
        }
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setInstanceFollowRedirects(true);
                connection.getResponseCode();
            } catch (Throwable e) {
                Logger2.log("tracking link failed: " + e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
