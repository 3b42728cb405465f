package auth3;

import app.logging.AppLogger;

import c20.l_2;

import d20.j_2;

import s10.s_2;

/**
 * Logs the error, then asks the presenter to show the keyboard again.
 */
final class LogErrorAndReset extends j_2 implements l_2 {
    final LoginPasswordPresenter presenter;

    @Override
    public Object a(Object obj) {
        Throwable error = (Throwable) obj;
        AppLogger.INSTANCE.error(error);
        LoginPasswordPresenter.tryToShowKeyboard(this.presenter);
        return s_2.a;
    }

    LogErrorAndReset(LoginPasswordPresenter loginPasswordPresenter) {
        super(1);
        this.presenter = loginPasswordPresenter;
    }
}
