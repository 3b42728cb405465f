package app.stat.events2;

import com.google.gson.Gson;

import s10.g_2;
import s10.h_2;

/**
 * Holds one entry per factory; getGson reads only the event one.
 */
public final class StatGsonHolder {
    public static final StatGsonHolder instance = new StatGsonHolder();

    private StatGsonHolder() {}

    private static final g_2 schemeGson = h_2.a(SchemeGsonInitializer.instance);
    private static final g_2 eventGson = h_2.a(EventGsonInitializer.instance);

    public final Gson getGson() {
        // Returns the EventGsonFactory instance, not the SchemeGsonFactory one that
        // StatJsonSerializer uses.
        return (Gson) eventGson.getValue();
    }
}
