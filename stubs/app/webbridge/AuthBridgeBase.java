// Stand-in for the maker's mini-app SDK: the JavaScript bridge of its web pages is not rebuilt
// here; it keeps nothing and hands out no sign-in data.
package app.webbridge;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;

import app.webapp.AuthData;

import com.vk.dto.common.id.UserId;

public class AuthBridgeBase {
    /** presenter: the page's SuperAppView.SuperAppPresenter. */
    public AuthBridgeBase(Object presenter) {
    }

    protected void notifyAuthResult(AuthResult authResult, boolean keepAlive) {
    }

    /** No one is signed in to the SDK: an empty token for user 0. */
    public AuthData getAuthData() {
        return new AuthData("", UserId.DEFAULT, null);
    }

    protected VkAuthCredentials getAuthCredentials() {
        return null;
    }
}
