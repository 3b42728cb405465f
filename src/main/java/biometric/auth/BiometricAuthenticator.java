/*
 * Declares a generic biometric authentication contract. An implementation reports availability and
 * enrollment for a Context, then authenticate runs in a Fragment in encryption or decryption mode
 * and reports through an AuthCallback, passing a ResultProvider whose get yields the result of
 * type T. AuthCallback methods default to no-ops, so a caller overrides only the outcomes it cares
 * about. BiometricHelper.isEnabled derives the token key from the configured user id and checks
 * the default shared preferences for it.
 */
package biometric.auth;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.checkout.token.TokenStorage;
import auth.base.CheckoutSdk;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;

public interface BiometricAuthenticator<T, Provider extends BiometricAuthenticator.ResultProvider<T>> {
	@NonNull
	boolean isAvailable(@NonNull Context context);

	/**
	 * The outcome comes back only through callback, which may accept any supertype of Provider, so
	 * one callback can serve several provider types.
	 */
	void authenticate(@NonNull Fragment fragment, @NonNull AuthCallback<T, ? super Provider> callback, @NonNull PromptInfo params, @NonNull CipherMode cipherMode);

	@NonNull
	boolean hasEnrolled(@NonNull Context context);

	enum CipherMode {
		ENCRYPTION,
		DECRYPTION
	}

	@FunctionalInterface
	public interface ResultProvider<T> {
		@NonNull
		T get();
	}

	public interface AuthCallback<T, Provider extends ResultProvider<T>> {
		default void onSucceeded(@NonNull Provider resultProvider) {
		}

		default void onError(int errorCode, @NonNull CharSequence errString) {
		}

		default void onFailed() {
		}

		final class AuthCallbackDefaults {
			public static <T, Provider extends ResultProvider<T>> void onSucceeded(@NonNull AuthCallback<T, ? super Provider> callback, @NonNull Provider resultProvider) {
			}

			public static <T, Provider extends ResultProvider<T>> void onError(@NonNull AuthCallback<T, ? super Provider> callback, int errorCode, @NonNull CharSequence errString) {
			}

			public static <T, Provider extends ResultProvider<T>> void onFailed(@NonNull AuthCallback<T, ? super Provider> callback) {
			}
		}
	}

	final class BiometricHelper {
		// Enabled when the default preferences hold a key for the current user.
		public static <T, Provider extends ResultProvider<T>> boolean isEnabled(@NonNull BiometricAuthenticator<T, ? extends Provider> authenticator, @NonNull Context context) {
			// Throws IllegalStateException when the SDK config is unset, so call this only after
			// the SDK has been configured.
			WelleZaCheckoutConfig config = CheckoutSdk.instance.getConfig();
			if (config == null) {
				throw new IllegalStateException("Config must not be null");
			} else {
				UserId userId = config.getUserInfoProvider().getUserId();
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
				// Only the key's presence counts; the stored value is never read here.
				return preferences.contains((String) TokenStorage.Companion.getTokenKey().invoke(userId));
			}
		}
	}
}
