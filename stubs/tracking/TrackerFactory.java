// Stand-in for the maker's sign-in SDK (its tracker factory): keeps nothing.
package tracking;

import android.content.Context;

import java.util.concurrent.Executor;

public final class TrackerFactory {

    private TrackerFactory() {
    }

    public static void init(Context context, Executor executor, boolean enabled) {
    }
}
