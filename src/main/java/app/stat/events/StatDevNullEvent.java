/*
 * Carries one dev-null stat item and a flag for whether it should be stored immediately, and
 * compares, hashes and prints by both values. The constructor rejects a null item, and both fields
 * are final, so an instance never changes after creation.
 */
package app.stat.events;

import com.vk.stat.scheme.SchemeStat$TypeDevNullItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class StatDevNullEvent extends StatEvent {

    private final SchemeStat$TypeDevNullItem event;
    private final boolean storeImmediately;

    /**
     * Passes null to the StatEvent constructor, as StatBenchmarkEvent also does.
     */
    public StatDevNullEvent(@NotNull SchemeStat$TypeDevNullItem event, boolean storeImmediately) {
        super(null);
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
        this.storeImmediately = storeImmediately;
    }

    @Override
    public boolean isStoreImmediately() {
        return storeImmediately;
    }

    @NotNull
    public final SchemeStat$TypeDevNullItem getEvent() {
        return event;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;

        if (!(other instanceof StatDevNullEvent)) return false;

        StatDevNullEvent that = (StatDevNullEvent) other;

        if (!Intrinsics.areEqual(this.event, that.event)) return false;

        return this.isStoreImmediately() == that.isStoreImmediately();
    }

    public int hashCode() {
        // The item is known to be non-null from construction, so it is hashed without the null
        // check StatBenchmarkEvent needs.
        int result = this.event.hashCode();
        result = 31 * result + (this.isStoreImmediately() ? 1 : 0);
        return result;
    }

    @NotNull
    public String toString() {
        String eventText = String.valueOf(this.event);
        boolean immediately = this.isStoreImmediately();
        return "StatDevNullEvent(event=" + eventText + ", storeImmediately=" + immediately + ")";
    }
}
