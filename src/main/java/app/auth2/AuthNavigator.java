/*
 * Navigation contract for the auth screens. The implementer opens each screen (phone input, code
 * checks, password, login, ban info, recovery, sign-up and others) and controls progress, the
 * continue button and messages. DefaultImpls fills in omitted trailing arguments of openBaseCheck
 * and openEnterLoginPassword from a bitmask, then calls the interface method on the given
 * navigator. DataScreen names four sign-up data screens.
 */
package app.auth2;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.fullscreenpassword.FullscreenPasswordData;
import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.api.states.VkAuthState;
import com.vk.superapp.core.api.models.BanInfo;

public interface AuthNavigator {

    public final class DefaultImpls {

        // mask bit 32: notificationRetryCount was omitted and defaults to 0
        public static void openBaseCheck(AuthNavigator $this, VkAuthState authState, String sid, String checkData, CodeState validationType, boolean isBack, int notificationRetryCount, int mask, Object obj) {
            // A non-null trailing obj is rejected, so these helpers serve only plain calls on
            // $this.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openBaseCheck");
            }
            // For example, mask 32 with notificationRetryCount 5 still opens the check with 0,
            // while mask 0 keeps 5. Other mask bits are ignored here.
            if ((mask & 32) != 0) {
                notificationRetryCount = 0;
            }
            // The call goes through the interface, so the implementer's openBaseCheck receives the
            // filled-in value.
            $this.openBaseCheck(authState, sid, checkData, validationType, isBack, notificationRetryCount);
        }

        // mask bit 2: prefilledLogin was omitted and defaults to ""
        public static void openEnterLoginPassword(AuthNavigator $this, boolean closeLoginScreen, String prefilledLogin, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openEnterLoginPassword");
            }
            // For example, mask 2 replaces any passed login with an empty string, while mask 0
            // passes it through unchanged.
            if ((mask & 2) != 0) {
                prefilledLogin = "";
            }
            $this.openEnterLoginPassword(closeLoginScreen, prefilledLogin);
        }
    }

    /** The sign-up data screens, in the order a sign-up config may list them. */
    enum DataScreen {
        PHONE,
        NAME,
        BIRTHDAY,
        PASSWORD
    }

    FragmentActivity getActivity();

    void openAuthState(VkAuthState authState, String sid);

    void openAuthStateWithSid(VkAuthState authState, String sid);

    void openBanInfo(BanInfo banInfo);

    void openBaseCheck(VkAuthState authState, String sid, String checkData, CodeState codeState, boolean isBack, int notificationRetryCount);

    void openCodeCheck(String sid, String phone, String login, boolean isBack, CodeState codeState);

    void openCredentials(String login, VkAuthCredentials credentials);

    void openEmailRequired(VkEmailRequiredData data);

    void openEnterLoginPassword(boolean closeLoginScreen, String prefilledLogin);

    void openFullscreenPassword(FullscreenPasswordData data);

    void openLibverify(LibverifyScreenData.Auth auth);

    void openPhoneInput(String phone, boolean isBack);

    void openRecovery();

    void openRoute(SupportReason supportReason);

    void openScreen(RestoreReason restoreReason);

    void openSignUp();

    void setContinueEnabled(boolean enabled);

    void setProgressVisible(boolean visible);

    void showMessage(int stringResId);
}
