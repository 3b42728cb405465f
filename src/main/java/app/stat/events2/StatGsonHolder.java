/*
 * Keeps two lazily built Gson instances behind Kotlin lazy holders, which compute their value on
 * the first getValue call and return it after that. getGson forces and returns the event Gson from
 * EventGsonInitializer.
 */
package app.stat.events2;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class StatGsonHolder {
    public static final StatGsonHolder instance = new StatGsonHolder();

    private StatGsonHolder() {}

    private static final Lazy schemeGson = LazyKt.lazy(SchemeGsonInitializer.instance);
    private static final Lazy eventGson = LazyKt.lazy(EventGsonInitializer.instance);

    public final Gson getGson() {
        return (Gson) eventGson.getValue();
    }
}
