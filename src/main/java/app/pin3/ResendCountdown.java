package app.pin3;

import util.Intrinsics;

import java.util.concurrent.TimeUnit;

import ui.format2.DurationFormatter;

import u00.m_2;

public final class ResendCountdown {
    private final int baseSeconds;

    public ResendCountdown(int baseSeconds) {
        this.baseSeconds = baseSeconds;
    }

    /**
     * Remaining time is seconds minus the tick index. Example: seconds 60 and tick 15 format as 45
     * seconds.
     */
    private static final String formatRemaining(int seconds, Long tick) {
        Intrinsics.e(tick, "i");
        return DurationFormatter.instance.formatDuration(seconds - tick.longValue());
    }

    // Emits the remaining time once per second, counting down from baseSeconds to zero
    public final m_2<String> countdownTicks() {
        final int seconds = this.baseSeconds;
        // seconds + 1 is computed as a long, so a base of Integer.MAX_VALUE does not overflow.
        m_2<String> ticks = m_2.S(1L, TimeUnit.SECONDS).n0(seconds + 1L).U(tick -> formatRemaining(seconds, tick));
        Intrinsics.e(ticks, "interval(1, TimeUnit.SEC…format(sec)\n            }");
        return ticks;
    }
}
