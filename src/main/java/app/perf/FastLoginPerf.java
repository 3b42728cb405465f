/*
 * Times the fast-login flow as a PerfChecker singleton. Callers use the inherited start() and
 * stop(context), and the background task that stop schedules calls report with the device info
 * string. The report sends one stat event under the SELVALIX_INIT_TIME key labelled "fast_login"
 * and writes the same duration to the debug log.
 */
package app.perf;

import com.vk.stat.scheme.SchemeStat$TypeDevNullItem;

import app.logging.Logger2;
import app.screenevent.DevNullItemLoader;
import app.stat.events.StatKey;

public final class FastLoginPerf extends PerfChecker {

    public static final FastLoginPerf instance = new FastLoginPerf();

    private FastLoginPerf() {
    }

    @Override
    protected void report(String info) {
        // This runs while PerfChecker.reportInterval holds this object's monitor with the captured
        // interval swapped in, so getEndTime() - getStartTime() is the measured duration. For
        // example, start 1000 and end 1350 are sent as the string "350", with info in a later text
        // slot.
        new DevNullItemLoader(null, 1, null)
                .setDevNullItem(new SchemeStat$TypeDevNullItem(
                        StatKey.SELVALIX_INIT_TIME.getKey(),
                        null,
                        "fast_login",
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
        // The getters re-enter the monitor that is already held, so the logged value matches the
        // one just sent.
        Logger2.instance.debug("performance: FastLogin time is " + (getEndTime() - getStartTime()));
    }
}
