/*
 * Decides whether a stat event should be sent at once.
 */
package app.stat.events;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class StatEventFilter {

    public static final boolean shouldSendImmediately(@NotNull StatEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        // Only benchmark events can pass; any other StatEvent, including StatDevNullEvent, gets
        // false whatever its own store-immediately flag says.
        if (event instanceof StatBenchmarkEvent) {
            StatBenchmarkEvent benchmarkEvent = (StatBenchmarkEvent) event;

            // Eight payload kinds qualify; image, images item and delayed item events fall through
            // to false.
            if (benchmarkEvent.isPageEvent() ||
                    benchmarkEvent.isAdEvent() ||
                    benchmarkEvent.isPriorityItemEvent() ||
                    benchmarkEvent.isUrgentItemEvent() ||
                    benchmarkEvent.isNetworkEvent() ||
                    benchmarkEvent.isInstallReferrerEvent() ||
                    benchmarkEvent.isOpenWithUrlEvent() ||
                    benchmarkEvent.isAppLoadingEvent()
            ) {
                return true;
            }
        }

        return false;
    }
}
