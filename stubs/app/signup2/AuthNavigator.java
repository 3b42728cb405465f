// Stand-in for the maker's sign-in SDK (its sign-in calls): the maker's API is not reached, so every sign-in fails as if offline.
package app.signup2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.dto.common.id.UserId;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.superapp.api.states.VkAuthState;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;

public final class AuthNavigator {

    public static final AuthNavigator INSTANCE = new AuthNavigator();

    private AuthNavigator() {
    }

    /** Signs in with the silent account's token. */
    public Observable<AuthResult> jalsaVel(FragmentActivity activity, VkAuthState authState, JalsaVelInfo jalsaVelInfo, VkAuthMetaInfo authMetaInfo, Object options) {
        return Observable.error(new IOException("offline"));
    }

    /** Kotlin default-argument form: mask bit 16 leaves the last argument at its default (null). */
    public static Observable<AuthResult> jalsaVel$default(AuthNavigator navigator, FragmentActivity activity, VkAuthState authState, JalsaVelInfo jalsaVelInfo, VkAuthMetaInfo authMetaInfo, Object options, int mask, Object marker) {
        return navigator.jalsaVel(activity, authState, jalsaVelInfo, authMetaInfo, (mask & 16) != 0 ? null : options);
    }

    /** Signs in with an exchange token. */
    public Observable<AuthResult> signInByExchangeToken(Context context, String exchangeToken, UserId userId, VkAuthMetaInfo authMetaInfo) {
        return Observable.error(new IOException("offline"));
    }
}
