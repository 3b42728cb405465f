// Stand-in for the maker's sign-in SDK (sign-in by an account's exchange token): the maker's server is not reached; the state signs nobody in.
package authhelper;

import android.content.Context;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.states.VkAuthState;

public final class AuthHelper {
    public static final AuthHelper INSTANCE = new AuthHelper();

    private AuthHelper() {
    }

    public VkAuthState loginByExchangeToken(Context context, String exchangeToken, UserId userId, VkAuthMetaInfo metaInfo) {
        return VkAuthState.Companion.create$default(VkAuthState.Companion, null, 1, null);
    }
}
