package auth.signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.j_2;

import verify.UidVerifier;

public final class SignInService extends j_2 {
    private final Context context;

    public SignInService(Context context) {
        this.context = context;
    }

    /**
     * Throws SecurityException unless the binder caller's UID is Google Play services; both entry
     * points check this before touching stored sign-in state.
     */
    private final void enforceGooglePlayCaller() {
        if (!UidVerifier.isGooglePlayServicesUid(this.context, Binder.getCallingUid())) {
            // Read again for the message; within one incoming call this returns the same UID.
            int callingUid = Binder.getCallingUid();
            // 52 is only the initial capacity; the builder grows if needed.
            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ");
            sb.append(callingUid);
            sb.append(" is not Google Play services.");
            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void O0() {
        enforceGooglePlayCaller();
        SignInManager.getInstance(this.context).signOut();
    }

    @Override
    public final void h1() {
        enforceGooglePlayCaller();
        SignInStorage storage = SignInStorage.getInstance(this.context);
        GoogleSignInAccount account = storage.getSavedAccount();
        // Without a saved account the default options l are used instead of saved ones.
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.l;
        if (account != null) {
            googleSignInOptions = storage.getSavedOptions();
        }
        com.google.android.gms.auth.api.signin.b_2 googleSignInClient =
                com.google.android.gms.auth.api.signin.a_2.b(this.context, googleSignInOptions);
        // The saved account decides between x() and y() on the client.
        if (account != null) {
            googleSignInClient.x();
        } else {
            googleSignInClient.y();
        }
    }
}
