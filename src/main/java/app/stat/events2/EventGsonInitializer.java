/*
 * Zero-argument Kotlin lambda that returns a new event Gson from EventGsonFactory on each invoke.
 * StatGsonHolder hands it to a lazy holder.
 */
package app.stat.events2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventGsonInitializer extends Lambda implements Function0 {
    public static final EventGsonInitializer instance = new EventGsonInitializer();

    EventGsonInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return EventGsonFactory.instance.createGson();
    }
}
