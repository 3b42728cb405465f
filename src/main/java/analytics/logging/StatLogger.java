/*
 * Writes each batch of JSON events to the Android debug log as one comma-joined line under the tag
 * "Stat".
 */
package analytics.logging;

import android.util.Log;

import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.events2.EventSource;

public final class StatLogger implements StatSink {
    @Override
    public boolean send(List<JsonElement> events, EventSource platform) {
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(platform, "platform");
        // A limit of -1 means no truncation, so every event appears and the "..." marker is never
        // added.
        Log.d("Stat", CollectionsKt.joinToString(events, ", ", "", "", -1, "...", null));
        // Returns true for every batch.
        return true;
    }
}
