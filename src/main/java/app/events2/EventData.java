package app.events2;

import d20.h_2;

/**
 * Value object. Equality and hash use both data and platform.
 */
public final class EventData {
    private final String data;
    private final EventSource platform;

    public EventData(String data, EventSource platform) {
        h_2.f(data, "data");
        h_2.f(platform, "platform");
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
        if (!h_2.b(data, otherData.data)) return false;
        if (!h_2.b(platform, otherData.platform)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = data.hashCode();
        // Standard 31-multiplier combine of the two field hashes.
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
