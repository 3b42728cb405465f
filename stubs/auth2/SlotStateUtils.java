// Plain stand-in for the sign-in kit's extended silent token (the kit is not rebuilt): the tokens a password prompt returns.
package auth2;

import java.util.List;

public final class SlotStateUtils {
    private final String silentToken;
    private final String authSid;
    private final long expireTime;
    private final List<String> tokens;
    private final List<String> providerHashes;

    public SlotStateUtils(String silentToken, String authSid, long expireTime, List<String> tokens, List<String> providerHashes) {
        this.silentToken = silentToken;
        this.authSid = authSid;
        this.expireTime = expireTime;
        this.tokens = tokens;
        this.providerHashes = providerHashes;
    }

    public String getSilentToken() {
        return silentToken;
    }

    public String getAuthSid() {
        return authSid;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /** The extended tokens, paired by index with getProviderHashes(). */
    public List<String> getTokens() {
        return tokens;
    }

    public List<String> getProviderHashes() {
        return providerHashes;
    }
}
