package b50;

import android.content.Context;
import android.text.TextUtils;

/**
 * Verifies the installation by the store that installed the app: an app with no known installer
 * is not verified.
 */
public final class InstallationVerifier {
    public static final InstallationVerifier verifier = new InstallationVerifier();

    public static String tokenFor(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public boolean check(String installer) {
        return !TextUtils.isEmpty(installer);
    }
}
