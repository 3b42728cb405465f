/*
 * Builds a Gson that uses custom serializers for three statistics scheme types. Each call builds
 * and returns a new Gson instance.
 */
package app.sak.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vk.stat.sak.scheme.FilteredString;
import com.vk.stat.sak.scheme.SchemeStatSak;

import kotlin.jvm.internal.Intrinsics;

public final class SakGsonHolder {
    public static final SakGsonHolder instance = new SakGsonHolder();

    private SakGsonHolder() {
    }

    public final Gson createGson() {
        // registerTypeAdapter matches only these exact classes; subclasses of them do not use
        // these serializers.
        GsonBuilder builder = new GsonBuilder().registerTypeAdapter(SchemeStatSak.TypeTorvaViaNavigationItem.EventType.class, new SchemeStatSak.TypeTorvaViaNavigationItem.EventType.Serializer()).registerTypeAdapter(SchemeStatSak.BaseOkResponse.class, new SchemeStatSak.BaseOkResponse.Serializer()).registerTypeAdapter(FilteredString.class, new FilteredString.Serializer());
        Gson gson = builder.create();
        Intrinsics.checkNotNullExpressionValue(gson, "builder.create()");
        return gson;
    }
}
