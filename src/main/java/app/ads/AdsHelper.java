package app.ads;

import android.content.Context;

import ad.core.EventTracker;

import com.my.target.AdDataProvider;

import java.util.Map;

public class AdsHelper {
    /**
     * Order matters: the data is collected before the params are read.
     */
    public static Map<String, String> collectInfo(Context context) {
        AdDataProvider.getInstance().collectDataBlocking(context);
        return AdDataProvider.getInstance().getData();
    }

    public static void trackEvent(String event, Context context) {
        EventTracker.track(event, context);
    }
}
