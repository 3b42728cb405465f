package auth.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Process-wide singleton over SignInStorage.
 */
public final class SignInManager {
    private static SignInManager instance;
    final SignInStorage storage;

    private SignInManager(Context context) {
        this.storage = SignInStorage.getInstance(context);
        this.storage.getSavedAccount();
        this.storage.getSavedOptions();
    }

    public static synchronized SignInManager getInstance(Context context) {
        SignInManager manager;
        synchronized (SignInManager.class) {
            // The application context is used so the singleton never holds an activity.
            manager = getOrCreateInstance(context.getApplicationContext());
        }
        return manager;
    }

    private static synchronized SignInManager getOrCreateInstance(Context context) {
        SignInManager signInManager;
        synchronized (SignInManager.class) {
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
        this.storage.clear();
    }

    /**
     * Argument order differs from storage.save, which takes the account first.
     */
    public final synchronized void configure(GoogleSignInOptions googleSignInOptions, GoogleSignInAccount googleSignInAccount) {
        SignInStorage tokenStorage = this.storage;
        tokenStorage.save(googleSignInAccount, googleSignInOptions);
    }
}
