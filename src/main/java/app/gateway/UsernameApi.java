package app.gateway;

import accounts.UsernameStatus;

/**
 * The caller chooses apiVersion on every call; it is not fixed here.
 */
public interface UsernameApi {
    u00.t_2<UsernameStatus> checkUsername(String username, String apiVersion);

    u00.t_2<UsernameStatus> getUserByUsername(String username, boolean externalIds, String apiVersion);
}
