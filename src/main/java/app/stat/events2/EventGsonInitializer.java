package app.stat.events2;

import c20.a_2;
import d20.j_2;

final class EventGsonInitializer extends j_2 implements a_2 {
    public static final EventGsonInitializer instance = new EventGsonInitializer();

    EventGsonInitializer() {
        super(0);
    }

    @Override
    public Object y() {
        // Builds a new event Gson on every call.
        return EventGsonFactory.instance.createGson();
    }
}
