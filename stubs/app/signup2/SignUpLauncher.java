// Plain stand-in for the sign-in kit's sign-up launcher (the kit is not rebuilt): it only marks the intent.
package app.signup2;

import android.content.Intent;

public final class SignUpLauncher {
    /** Whether the sign-in screen the intent opens starts with sign-up. */
    public static final String EXTRA_SIGN_UP = "sign_up";

    private SignUpLauncher() {
    }

    public static Intent prepareIntent(Intent intent, boolean signUp) {
        return intent.putExtra(EXTRA_SIGN_UP, signUp);
    }
}
