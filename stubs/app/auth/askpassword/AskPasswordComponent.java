// Plain stand-in for the sign-in kit's ask-password result channel (the kit is not rebuilt): the prompt fails as if offline.
package app.auth.askpassword;

import java.io.IOException;
import java.io.UncheckedIOException;

import io.reactivex.rxjava3.core.Observable;

public final class AskPasswordComponent {
    private static final AskPasswordComponent INSTANCE = new AskPasswordComponent();

    private final ResultProvider provider = new ResultProvider();

    private AskPasswordComponent() {
    }

    public static AskPasswordComponent get() {
        return INSTANCE;
    }

    public ResultProvider provider() {
        return provider;
    }

    public static final class ResultProvider {

        /** The result of the password prompt last opened. */
        public Observable<AskPasswordBase> observeResult() {
            return Observable.error(new IOException("No network"));
        }

        /** Waits for the result of the password prompt last opened. */
        public AskPasswordBase blockingGet() {
            throw new UncheckedIOException(new IOException("No network"));
        }
    }
}
