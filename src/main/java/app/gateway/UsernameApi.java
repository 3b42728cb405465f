/*
 * Declares two Single calls that take a username and an API version string and emit a
 * UsernameStatus.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Single;
import accounts.UsernameStatus;

public interface UsernameApi {
    Single<UsernameStatus> checkUsername(String username, String apiVersion);

    Single<UsernameStatus> getUserByUsername(String username, boolean externalIds, String apiVersion);
}
