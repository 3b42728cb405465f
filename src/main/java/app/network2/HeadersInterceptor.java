/*
 * Adds headers to each outgoing OkHttp request: an auth token when a user session exists, else a
 * push device token, then default client headers, a fresh id on POSTs and a hashed request_id on
 * geocoder URLs. Defaults are rebuilt on every call.
 */
package app.network2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.bellalor.core.App;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersInterceptor implements Interceptor {
    public HeadersInterceptor() {
    }

    public static Map<String, String> defaultHeaders() {
        return new HashMap<String, String>() {{
            // Joins language and country, so en and US give en-US; an empty country leaves a
            // trailing hyphen.
            put("Accept-Language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
            put("Api-Version", App.getInstance().getVersions().getApiVersion());
            put("Requested-Api-Version", "1");
            put("User-Agent", userAgent());
        }};
    }

    /**
     * A failed lookup is logged and leaves dashes for version name and code.
     */
    public static String userAgent() {
        PackageInfo packageInfo = null;
        try {
            PackageManager manager = App.getInstance().getPackageManager();
            if (manager != null) {
                packageInfo = manager.getPackageInfo(App.getInstance().getPackageName(), 0);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // Locale.US keeps a dot separator: version 1.2, code 120, SDK 33 and density 2.625 give a
        // fixed name then /1.2(120) (model; Android 33; Scale/2.63;).
        return String.format(Locale.US, "%s/%s(%s) (%s; Android %d; Scale/%.2f;)",
                "Jobsy",
                packageInfo == null ? "-" : packageInfo.versionName,
                packageInfo == null ? "-" : PackageInfoCompat.getLongVersionCode(packageInfo),
                Build.MODEL,
                Build.VERSION.SDK_INT,
                App.getInstance().getResources().getDisplayMetrics().density);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();

        if (UserSession.isLoggedIn()) {
            // The token comes from stored settings behind a fixed scheme word; the push token is
            // sent only without a session.
            builder.addHeader("Authorization", "Jobsy " + App.getSettings().getString("USER_TOKEN"));
        } else {
            String token = PushManager.getInstance().getPushToken();
            if (token != null) {
                builder.addHeader("Device-Token", token);
            }
        }

        // addHeader appends, so a name already on the request appears twice rather than being
        // replaced.
        for (Map.Entry<String, String> entry : defaultHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        if ("POST".equals(request.method())) {
            // A new random UUID on each pass, so every POST gets a distinct id.
            builder.addHeader("X-Request-Id", UUID.randomUUID().toString());
        }

        // Geocoder requests carry a request_id derived from the URL and a salt
        if (request.url().toString().contains("geocoder")) {
            String hash = request.url().toString() + "SALT_PLACEHOLDER";
            // The match is anywhere in the URL string; the last ten characters of URL plus salt
            // are dropped before TextHelper.sha1, and the result is added as a query parameter.
            builder.url(request.url().newBuilder().addQueryParameter("request_id", TextHelper.sha1(hash.substring(0, hash.length() - 10))).build());
        }

        return chain.proceed(builder.build());
    }
}
