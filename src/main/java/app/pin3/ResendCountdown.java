/*
 * Builds a cold RxJava stream of formatted remaining times for a resend countdown. Each
 * subscription starts its own timer.
 */
package app.pin3;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import ui.format2.DurationFormatter;

import io.reactivex.rxjava3.core.Observable;

public final class ResendCountdown {
    private final int baseSeconds;

    public ResendCountdown(int baseSeconds) {
        this.baseSeconds = baseSeconds;
    }

    private static final String formatRemaining(int seconds, Long tick) {
        Intrinsics.checkNotNullExpressionValue(tick, "i");
        return DurationFormatter.instance.formatDuration(seconds - tick.longValue());
    }

    // Emits the remaining time once per second, counting down from baseSeconds to zero
    public final Observable<String> countdownTicks() {
        final int seconds = this.baseSeconds;
        // interval first fires after one second with tick 0, and take keeps seconds + 1 ticks. So
        // with baseSeconds 3 the stream emits 3, 2, 1 and 0, formatted, at one, two, three and
        // four seconds, then completes.
        Observable<String> ticks = Observable.interval(1L, TimeUnit.SECONDS).take(seconds + 1L).map(tick -> formatRemaining(seconds, tick));
        Intrinsics.checkNotNullExpressionValue(ticks, "interval(1, TimeUnit.SEC…format(sec)\n            }");
        return ticks;
    }
}
