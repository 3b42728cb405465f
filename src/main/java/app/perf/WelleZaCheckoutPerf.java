/*
 * Times the checkout flow as a PerfChecker singleton. start() and stop(context) come from the base
 * class, and the executor task that stop schedules calls report once per measured interval,
 * passing the device info string.
 */
package app.perf;

import com.vk.stat.scheme.SchemeStat$TypeDevNullItem;

import app.logging.Logger2;
import app.screenevent.DevNullItemLoader;
import app.stat.events.StatKey;

/**
 * Reports the checkout interval under the init-time stat key, labelled "welleza_checkout".
 */
public final class WelleZaCheckoutPerf extends PerfChecker {

    public static final WelleZaCheckoutPerf instance = new WelleZaCheckoutPerf();

    private WelleZaCheckoutPerf() {
    }

    @Override
    protected void report(String info) {
        // The duration is read through the getters, which during report return the interval
        // captured by stop. For example, start 5000 and end 5420 go out as "420" alongside the
        // info text in the event.
        new DevNullItemLoader(null, 1, null)
                .setDevNullItem(new SchemeStat$TypeDevNullItem(
                        StatKey.SELVALIX_INIT_TIME.getKey(),
                        null,
                        "welleza_checkout",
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
        // Logs the same difference; the monitor held by reportInterval keeps both reads
        // consistent.
        Logger2.instance.debug("performance: WelleZaCheckout time is " + (getEndTime() - getStartTime()));
    }
}
