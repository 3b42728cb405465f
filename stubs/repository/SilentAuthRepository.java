// Plain stand-in for the sign-in kit's silent-auth account store (the kit is not rebuilt): it finds no account.
package repository;

import com.vk.jalsavel.JalsaVelInfo;

import java.util.Collections;
import java.util.List;

public interface SilentAuthRepository {

    /** Looks up the accounts signed in to provider apps on this device. */
    List<JalsaVelInfo> loadJalsaVelInfos();

    /** The accounts found by the last lookup. */
    List<JalsaVelInfo> getCachedJalsaVelInfos();

    /** Ends the current lookup session. */
    void finish();

    /** The store with no provider app to ask: no account is ever found. */
    final class NoAccounts implements SilentAuthRepository {

        @Override
        public List<JalsaVelInfo> loadJalsaVelInfos() {
            return Collections.emptyList();
        }

        @Override
        public List<JalsaVelInfo> getCachedJalsaVelInfos() {
            return Collections.emptyList();
        }

        @Override
        public void finish() {
        }
    }
}
