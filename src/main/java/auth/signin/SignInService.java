/*
 * Handles two sign-in requests that run only for callers whose UID belongs to Google Play
 * services. zbb clears stored sign-in data through SignInManager. zbc revokes access or signs out,
 * depending on whether a default account is saved. enforceGooglePlayCaller throws
 * SecurityException for any other Binder caller.
 */
package auth.signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.auth.api.signin.internal.zbo;
import com.google.android.gms.common.util.UidVerifier;

public final class SignInService extends zbo {
    private final Context context;

    public SignInService(Context context) {
        this.context = context;
    }

    private final void enforceGooglePlayCaller() {
        // getCallingUid gives the UID of the process behind the current Binder call.
        if (!UidVerifier.isGooglePlayServicesUid(this.context, Binder.getCallingUid())) {
            int callingUid = Binder.getCallingUid();
            // 52 is only the builder's initial capacity; a longer message makes it grow.
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(callingUid);
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void zbb() {
        // The caller check runs first, so a rejected caller leaves stored sign-in data untouched.
        enforceGooglePlayCaller();
        SignInManager.getInstance(this.context).signOut();
    }

    @Override
    public final void zbc() {
        enforceGooglePlayCaller();
        Storage storage = Storage.getInstance(this.context);
        GoogleSignInAccount account = storage.getSavedDefaultGoogleSignInAccount();
        // Without a saved account the default options are used instead of saved ones.
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        if (account != null) {
            // Saved options are read only when an account is saved too; otherwise DEFAULT_SIGN_IN
            // stays.
            googleSignInOptions = storage.getSavedDefaultGoogleSignInOptions();
        }
        // Example: with a saved account, the client uses the saved options and calls revokeAccess;
        // without one, it uses DEFAULT_SIGN_IN and calls signOut.
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this.context, googleSignInOptions);
        // The saved account decides between revoking access and signing out on the client.
        if (account != null) {
            googleSignInClient.revokeAccess();
        } else {
            googleSignInClient.signOut();
        }
    }
}
