package app.stat.events2;

import c20.a_2;
import d20.j_2;

final class SchemeGsonInitializer extends j_2 implements a_2 {
    public static final SchemeGsonInitializer instance = new SchemeGsonInitializer();

    SchemeGsonInitializer() {
        super(0);
    }

    @Override
    public Object y() {
        // Builds a new scheme Gson on every call.
        return SchemeGsonFactory.instance.createGson();
    }
}
