/*
 * Error handler shaped as a one-argument function: it logs the received Throwable, then asks the
 * presenter it was built with to try showing the keyboard, and returns Unit.
 */
package auth3;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import app.logging.AppLogger;




final class LogErrorAndReset extends Lambda implements Function1 {
    final LoginPasswordPresenter presenter;

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        AppLogger.INSTANCE.error(error);
        LoginPasswordPresenter.tryToShowKeyboard(this.presenter);
        return Unit.INSTANCE;
    }

    LogErrorAndReset(LoginPasswordPresenter loginPasswordPresenter) {
        super(1);
        this.presenter = loginPasswordPresenter;
    }
}
