// Stand-in for the maker's sign-in SDK (its default silent-account provider): finds no account on the device.
package rq;

import android.content.Context;

import com.vk.jalsavel.JalsaVelInfo;

import java.util.Collections;
import java.util.List;

import jalsavel.AuthAccount;
import jalsavel.JalsaVelSession;
import silentauthinfo.JalsaVelInfoProvider;

public final class DefaultTokenProvider implements JalsaVelInfoProvider {

    private volatile JalsaVelSession session;

    public DefaultTokenProvider(Context context) {
    }

    @Override
    public void updateAccessToken(String accessToken) {
    }

    @Override
    public JalsaVelSession getSession() {
        return session;
    }

    @Override
    public void setSession(JalsaVelSession session) {
        this.session = session;
    }

    @Override
    public void setJalsaVelMode(int mode) {
    }

    @Override
    public void setAccounts(List<AuthAccount> accounts) {
    }

    /**
     * Always empty in this stub, whatever the timeout, where the SDK's provider would look up
     * accounts on the device.
     */
    @Override
    public List<JalsaVelInfo> getJalsaVelInfos(long timeoutMs) {
        return Collections.emptyList();
    }

    @Override
    public void clearCache() {
    }

    @Override
    public long getCacheTimestamp() {
        return 0L;
    }

    @Override
    public boolean hasJalsaVelInfo() {
        return false;
    }
}
