package app.ban;

import androidx.fragment.app.Fragment;

import com.vk.superapp.core.api.models.BanInfo;

import java.lang.ref.WeakReference;

/**
 * Base of the handler that the sign-in SDK asks to show why an account is banned. It keeps the
 * fragment on screen weakly, so a handler can start the ban screen from that fragment's context
 * without holding the fragment after it is gone.
 */
public abstract class BaseBanHandler {

    private WeakReference<Fragment> fragmentRef = new WeakReference<>(null);

    /**
     * Called with the fragment that shows the SDK's current screen; null when it goes away.
     */
    public void setFragment(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * The fragment last set, or null when none was set or it has been collected.
     */
    protected Fragment getFragment() {
        return fragmentRef.get();
    }

    public abstract void openBanInfo(BanInfo banInfo);
}
