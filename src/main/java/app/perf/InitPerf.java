/*
 * Measures app initialization as a PerfChecker singleton. After start() and stop(context), the
 * executor task that stop creates calls report once with the device info string. The report emits
 * a stat event labelled "initialization" under the SELVALIX_INIT_TIME key and logs the same
 * duration.
 */
package app.perf;

import com.vk.stat.scheme.SchemeStat$TypeDevNullItem;

import app.logging.Logger2;
import app.screenevent.DevNullItemLoader;
import app.stat.events.StatKey;

public final class InitPerf extends PerfChecker {

    public static final InitPerf instance = new InitPerf();

    private InitPerf() {
    }

    @Override
    protected void report(String info) {
        // During report the base class has restored the interval captured by stop into the fields,
        // so the getters yield it. For example, start 2000 and end 2800 go out as the value "800"
        // next to the info text.
        new DevNullItemLoader(null, 1, null)
                .setDevNullItem(new SchemeStat$TypeDevNullItem(
                        StatKey.SELVALIX_INIT_TIME.getKey(),
                        null,
                        "initialization",
                        null,
                        String.valueOf(getEndTime() - getStartTime()),
                        null,
                        info,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        -86,
                        3,
                        null)
                ).send();
        // Reads the same pair again under the reentrant monitor held by reportInterval, so the
        // logged duration equals the reported one.
        Logger2.instance.debug("performance: Start time is " + (getEndTime() - getStartTime()));
    }
}
