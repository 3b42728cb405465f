/*
 * Supplies wall-clock time through TimeUtils. currentTimeSeconds truncates the milliseconds by
 * integer division, so 1999 ms becomes 1 s.
 */
package time;

import clock.TimeUtils;

public final class SystemTimeProvider implements TimeProvider {

    @Override
    public long currentTimeMillis() {
        return TimeUtils.currentTimeMillis();
    }

    public long currentTimeSeconds() {
        return TimeProvider.TimeProviderUtils.toSeconds(this);
    }
}
