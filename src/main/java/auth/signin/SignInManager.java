/*
 * Holds one lazily created manager per process, built from the application context on the first
 * getInstance call. signOut clears stored sign-in data, and configure saves an account with its
 * options as the default. Both of these hold the instance lock, so they cannot interleave.
 */
package auth.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;

/**
 * Process-wide singleton over the sign-in Storage.
 */
public final class SignInManager {
    private static SignInManager instance;
    final Storage storage;

    private SignInManager(Context context) {
        this.storage = Storage.getInstance(context);
        this.storage.getSavedDefaultGoogleSignInAccount();
        this.storage.getSavedDefaultGoogleSignInOptions();
    }

    public static synchronized SignInManager getInstance(Context context) {
        SignInManager manager;
        synchronized (SignInManager.class) {
            // Whatever context the caller passes, the instance is built from its application
            // context.
            manager = getOrCreateInstance(context.getApplicationContext());
        }
        return manager;
    }

    private static synchronized SignInManager getOrCreateInstance(Context context) {
        SignInManager signInManager;
        synchronized (SignInManager.class) {
            // The check and creation run while holding the class lock, so concurrent first calls
            // still create only one instance.
            if (instance != null) {
                signInManager = instance;
            } else {
                instance = new SignInManager(context);
                signInManager = instance;
            }
        }
        return signInManager;
    }

    public final synchronized void signOut() {
        // Removes saved sign-in data while the manager instance itself stays in place.
        this.storage.clear();
    }

    /**
     * Argument order differs from storage.saveDefaultGoogleSignInAccount, which takes the account first.
     */
    public final synchronized void configure(GoogleSignInOptions googleSignInOptions, GoogleSignInAccount googleSignInAccount) {
        Storage tokenStorage = this.storage;
        // The account and its options are saved together as the default.
        tokenStorage.saveDefaultGoogleSignInAccount(googleSignInAccount, googleSignInOptions);
    }
}
