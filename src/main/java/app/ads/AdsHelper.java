package app.ads;

import android.content.Context;

import ad.core.EventTracker;

import com.my.target.v_2;

import java.util.Map;

public class AdsHelper {
    /**
     * Order matters: r(context) runs before the params are read with d().
     */
    public static Map<String, String> initAndGetParams(Context context) {
        v_2.p().r(context);
        return v_2.p().d();
    }

    public static void trackEvent(String event, Context context) {
        EventTracker.track(event, context);
    }
}
