/*
 * Background loader that asks each GoogleApiClient in the set to sign in, then blocks until the
 * clients that started a sign-in report back or five seconds pass. Clients report through
 * onComplete, which adds one semaphore permit per completion. The load result is always null.
 */
package auth.signin;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInLoader extends AsyncTaskLoader implements SignInConnectionListener {
    private final Set<GoogleApiClient> clients;
    /**
     * Starts at zero permits; each onComplete() call adds one.
     */
    private final Semaphore semaphore = new Semaphore(0);

    public SignInLoader(Context context, Set<GoogleApiClient> clients) {
        super(context);
        this.clients = clients;
    }

    @Override
    public final Object loadInBackground() {
        int num = 0;
        for (GoogleApiClient client : this.clients) {
            // Only clients whose maybeSignIn(this) returns true are waited for.
            if (client.maybeSignIn(this)) {
                num++;
            }
        }
        // Waits up to 5 seconds for every client that started a sign-in
        try {
            // The boolean result is ignored, so a timeout and full completion end the same way;
            // with num at 0 the call returns at once.
            this.semaphore.tryAcquire(num, 5, TimeUnit.SECONDS);
            return null;
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Restores the interrupt flag that the caught exception cleared, so callers further up
            // can still see it.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    public final void onComplete() {
        this.semaphore.release();
    }

    @Override
    protected final void onStartLoading() {
        // Drains permits left by an earlier load, so late completions from it cannot satisfy the
        // next wait.
        this.semaphore.drainPermits();
        forceLoad();
    }
}
