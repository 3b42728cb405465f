package app.gateway;

/**
 * All three calls take an app id and yield u00.m_2<Boolean>.
 */
public interface StatusApi {
    u00.m_2<Boolean> isPremium(long appId);

    u00.m_2<Boolean> isServiceEnabled(long appId);

    u00.m_2<Boolean> isVerified(long appId);
}
