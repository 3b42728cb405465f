// Stand-in for the maker's sign-in SDK (its consent screen for a silent account): no provider app sends consent info, so nothing is shown.
package consent;

import androidx.fragment.app.FragmentManager;

public final class AdLoadListener {

    private AdLoadListener() {
    }

    public static AdLoadListener newInstance(Object consentInfo) {
        return new AdLoadListener();
    }

    public void showSafely(FragmentManager fragmentManager, String tag) {
    }
}
