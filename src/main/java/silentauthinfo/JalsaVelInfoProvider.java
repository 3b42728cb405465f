package silentauthinfo;

import com.vk.jalsavel.JalsaVelInfo;

import java.util.List;

import jalsavel.AuthAccount;
import jalsavel.JalsaVelSession;

/**
 * Gives the sign-in SDK the silent-login accounts found on the device. The host supplies one
 * through AuthSdkInstance.AuthSdkBuilder.withJalsaVelInfoProvider.
 */
public interface JalsaVelInfoProvider extends rq.TokenProvider {

    void updateAccessToken(String accessToken);

    JalsaVelSession getSession();

    void setSession(JalsaVelSession session);

    void setJalsaVelMode(int mode);

    void setAccounts(List<AuthAccount> accounts);

    /**
     * The accounts found, waiting at most timeoutMs for them.
     */
    List<JalsaVelInfo> getJalsaVelInfos(long timeoutMs);

    void clearCache();

    long getCacheTimestamp();

    boolean hasJalsaVelInfo();
}
