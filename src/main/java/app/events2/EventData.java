/*
 * Immutable value pairing a non-null data string with the EventSource that produced it. Equality,
 * hash code and toString all cover both fields, so equal text from different sources counts as
 * different data.
 */
package app.events2;

import kotlin.jvm.internal.Intrinsics;

public final class EventData {
    private final String data;
    private final EventSource platform;

    public EventData(String data, EventSource platform) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(platform, "platform");
        this.data = data;
        this.platform = platform;
    }

    public final String getData() {
        return data;
    }

    public final EventSource getPlatform() {
        return platform;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventData)) return false;
        EventData otherData = (EventData) other;
        // areEqual accepts nulls, though the constructor already rejects null for both fields.
        if (!Intrinsics.areEqual(data, otherData.data)) return false;
        if (!Intrinsics.areEqual(platform, otherData.platform)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = data.hashCode();
        // Combines the two field hashes with the usual 31 multiplier over the same fields equals
        // compares, keeping hashing consistent with equality.
        result = 31 * result + platform.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "EventData(" +
                "data=" + data +
                ", platform=" + platform +
                ')';
    }
}
