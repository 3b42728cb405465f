// Stand-in for the maker's sign-in SDK (its session analytics): reports nowhere, keeps nothing.
package app.auth2;

import android.content.Context;

public final class SessionAnalytics {

    private SessionAnalytics() {
    }

    public static void onUserDeactivated(Context context, String accessToken) {
    }
}
