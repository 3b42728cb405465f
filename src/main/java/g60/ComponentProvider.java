package g60;

import app.device.Scheduler;
import app.event.MessageRouter;
import device.LocationSource;
import notifycore.AlarmReceiverFactory;
import notifyutils.PlatformUtils;
import scheduling.Dispatcher;
import scheduling.TaskExecutor;
import sim.SimCardSource;
import support.TokenGenerator;

/**
 * The notify library's core component (built by notify.internal.NotifyComponent): the core
 * executor and the message bus that the session graph (app.session2.NotifyComponent) is built on.
 */
public interface ComponentProvider {

    /** The core executor. */
    DispatcherProvider get();

    /** The message bus. */
    MessageRouter getBus();

    TaskExecutor getExecutor();

    SimCardSource getStorage();

    AlarmReceiverFactory getAlarmReceiverFactory();

    PlatformUtils getPlatformUtils();

    Dispatcher getDispatcher();

    /** Wakes the session graph's handlers early (EventManager, for immediate events). */
    Scheduler getScheduler();

    /** Makes the session ids. */
    TokenGenerator getTokenGenerator();

    /** The last known location for the instance request. */
    LocationSource getLocationSource();
}
