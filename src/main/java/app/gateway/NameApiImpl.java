/*
 * Implements NameApi with two request types, each built from either one full name or a first and
 * last name pair. Both are sent through ObservableRequestsKt.toObservable with the service from
 * AppConfig.instance. Every name argument is null-checked before a request is made.
 */
package app.gateway;

import kotlin.jvm.internal.Intrinsics;
import api.bridge.ObservableRequestsKt;
import api.requests.CheckUserNameRequest;
import api.requests.GuessUserSexRequest;
import app.config.AppConfig;
import profile.Gender;
import io.reactivex.rxjava3.core.Observable;

public class NameApiImpl implements NameApi {
    @Override
    public Observable<Boolean> validateName(String fullName) {
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        // validateName and validateNames share CheckUserNameRequest and differ only in which
        // constructor they use.
        return ObservableRequestsKt.toObservable$default(new CheckUserNameRequest(fullName), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<Gender> guessGenderByName(String fullName) {
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        // Uses the one-argument GuessUserSexRequest constructor; guessGenderByNames uses the
        // two-argument one.
        return ObservableRequestsKt.toObservable$default(new GuessUserSexRequest(fullName), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<Boolean> validateNames(String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        // Both names must be non-null, and they go into CheckUserNameRequest in the order first,
        // last.
        return ObservableRequestsKt.toObservable$default(new CheckUserNameRequest(firstName, lastName), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }

    @Override
    public Observable<Gender> guessGenderByNames(String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        // Same as guessGenderByName, but with first and last name kept separate.
        return ObservableRequestsKt.toObservable$default(new GuessUserSexRequest(firstName, lastName), AppConfig.instance.getService(), null, null, false, null, 30, null);
    }
}
