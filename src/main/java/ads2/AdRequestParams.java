/*
 * Builds the query parameters for a banner ad request. Device and app details come from
 * AdsHelper.collectInfo, but only keys in a fixed allow-list are copied. Fixed format and stream
 * values are then added, along with the content id, the user id and, when a location is given, its
 * latitude and longitude.
 */
package ads2;

import android.content.Context;
import android.location.Location;

import com.vk.dto.common.id.UserId;

import app.ads.AdsHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdRequestParams {
    public static final AdRequestParams INSTANCE = new AdRequestParams();
    /**
     * Allow-list of collected keys forwarded to the request. Any other key that AdsHelper returns
     * is dropped.
     */
    private static final Set<String> allowedKeys = SetsKt.setOf(new String[]{"euname", "operator_id", "timezone", "appver",
            "advertising_tracking_enabled", "h", "w", "connection", "app_lang", "lang", "dpi", "sim_loc", "app",
            "sim_operator_id", "os", "density", "connection_type", "android_id", "appbuild", "osver", "manufacture",
            "operator_name", "device"});

    private AdRequestParams() {}

    public final Map<String, String> buildParams(Context context, long contentId, UserId userId, Location location) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Map<String, String> map = new LinkedHashMap<>();
        Map<String, String> collectedInfo = AdsHelper.collectInfo(context);
        Intrinsics.checkNotNullExpressionValue(collectedInfo, "collectInfo(context)");
        for (String key : allowedKeys) {
            String value = collectedInfo.get(key);
            // Allowed keys that the collector did not supply are skipped rather than sent as null.
            if (value != null) {
                map.put(key, value);
            }
        }
        map.put("formats", "banner");
        map.put("stream", "1");
        map.put("content_id", String.valueOf(contentId));
        map.put("vk_id", userId.toString());
        // Location is optional, and without it the map has no lat or lon keys.
        if (location != null) {
            map.put("lat", String.valueOf(location.getLatitude()));
            map.put("lon", String.valueOf(location.getLongitude()));
        }
        return map;
    }
}
