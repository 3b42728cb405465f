// Stand-in for the maker's sign-in SDK (its event tracker): keeps nothing.
package tracking;

import android.content.Context;

import java.util.concurrent.Executor;

public final class Tracker {

    private Tracker() {
    }

    public static void setDebug(boolean debug) {
    }

    public static void init(Context context, Executor executor) {
    }
}
