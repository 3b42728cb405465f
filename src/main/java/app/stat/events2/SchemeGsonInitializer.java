/*
 * Zero-argument Kotlin lambda that returns a new scheme Gson from SchemeGsonFactory whenever it is
 * invoked. StatGsonHolder wraps it in a lazy holder.
 */
package app.stat.events2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SchemeGsonInitializer extends Lambda implements Function0 {
    public static final SchemeGsonInitializer instance = new SchemeGsonInitializer();

    SchemeGsonInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return SchemeGsonFactory.instance.createGson();
    }
}
