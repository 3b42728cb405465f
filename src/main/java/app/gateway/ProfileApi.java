package app.gateway;

import app.launch.AppPermissions;

/**
 * Both calls are keyed on appId alone; neither takes a user id.
 */
public interface ProfileApi {
    u00.m_2<AppPermissions> getProfile(long appId);

    u00.m_2<Boolean> setProfileName(long appId, String name);
}
