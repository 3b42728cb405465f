/*
 * Keeps one static SharedSubject of AuthBusEvent values, shared by every caller of getSignUpBus.
 */
package app.auth2;

import app.events.SharedSubject;

public final class AuthEventBus {

    private static final SharedSubject<AuthBusEvent> signUpBus = new SharedSubject<>();

    public static final SharedSubject<AuthBusEvent> getSignUpBus() {
        return signUpBus;
    }
}
