package auth.funnel;

import com.vk.stat.sak.scheme.b_2;

import core.Unit;
import functions.Function0;
import util.Lambda;

/**
 * Records LK_PASSWORD through openScreen. LogLkPasswordRetry sends the same screen through
 * logScreen.
 */
final class LogLkPassword extends Lambda implements Function0 {
    public static final LogLkPassword INSTANCE = new LogLkPassword();

    @Override
    public final Object invoke() {
        StatTracker.openScreen$default(StatTracker.INSTANCE, b_2.LK_PASSWORD, null, null, 4, null);
        return Unit.INSTANCE;
    }

    LogLkPassword() {
        super(0);
    }
}
