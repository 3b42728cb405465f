/*
 * Wraps one stat scheme event and a store-immediately flag, and offers checks that tell which kind
 * of event is held. Each check is a plain instanceof test on the held event, so with a null event
 * every check returns false. StatEventFilter uses these checks to pick events for immediate
 * sending. Equality, hashing and text form cover both the event and the flag.
 */
package app.stat.events;

import com.vk.stat.scheme.EventTypes;
import com.vk.stat.scheme.SchemeStat$TypeAppLoadingApi;
import com.vk.stat.scheme.SchemeStat$TypeInstallReferrer;
import com.vk.stat.scheme.SchemeStat$TypeNetworkImagesItem;
import com.vk.stat.scheme.TypeDelayedItem;
import com.vk.stat.scheme.TypeImage;
import com.vk.stat.scheme.TypeNetwork;
import com.vk.stat.scheme.TypeOpenWithUrl;
import com.vk.stat.scheme.TypePage;
import com.vk.stat.scheme.TypePriorityItem;
import com.vk.stat.scheme.TypeUrgentItem;

import app.stat.events2.MiniAppStart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class StatBenchmarkEvent extends StatEvent {

    /**
     * May be null; equals, hashCode and the kind checks all handle that case.
     */
    private EventTypes.TypeEvent event;
    private boolean storeImmediately;

    @Override
    public boolean isStoreImmediately() {
        return storeImmediately;
    }

    @NotNull
    public final EventTypes.TypeEvent getEvent() {
        return event;
    }

    public final boolean isPageEvent() {
        return event instanceof TypePage;
    }

    public final boolean isNetworkEvent() {
        return event instanceof TypeNetwork;
    }

    public final boolean isImageEvent() {
        return event instanceof TypeImage;
    }

    public final boolean isImagesItemEvent() {
        return event instanceof SchemeStat$TypeNetworkImagesItem;
    }

    public final boolean isInstallReferrerEvent() {
        return event instanceof SchemeStat$TypeInstallReferrer;
    }

    public final boolean isAppLoadingEvent() {
        return event instanceof SchemeStat$TypeAppLoadingApi;
    }

    public final boolean isAdEvent() {
        return event instanceof MiniAppStart;
    }

    public final boolean isDelayedItemEvent() {
        return event instanceof TypeDelayedItem;
    }

    public final boolean isOpenWithUrlEvent() {
        return event instanceof TypeOpenWithUrl;
    }

    public final boolean isUrgentItemEvent() {
        return event instanceof TypeUrgentItem;
    }

    public final boolean isPriorityItemEvent() {
        return event instanceof TypePriorityItem;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;

        if (!(other instanceof StatBenchmarkEvent)) return false;

        StatBenchmarkEvent that = (StatBenchmarkEvent) other;

        if (!Intrinsics.areEqual(this.event, that.event)) return false;

        return this.isStoreImmediately() == that.isStoreImmediately();
    }

    public int hashCode() {
        // A null event hashes as 0, which stays consistent with equals, since Intrinsics.areEqual
        // treats two null events as equal.
        int result = this.event != null ? this.event.hashCode() : 0;
        result = 31 * result + (this.isStoreImmediately() ? 1 : 0);
        return result;
    }

    @NotNull
    public String toString() {
        String eventText = String.valueOf(this.event);
        boolean immediately = this.isStoreImmediately();
        return "StatBenchmarkEvent(event=" + eventText + ", storeImmediately=" + immediately + ")";
    }

    /**
     * Passes null to the StatEvent constructor and leaves the event unset and the flag false.
     */
    protected StatBenchmarkEvent() {
        super(null);
    }
}
