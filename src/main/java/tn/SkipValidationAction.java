/*
 * Stateless single-argument function, shared through INSTANCE, which the presenter hands to
 * AuthLib.forEachCallback when a check result is Skip.
 */
package tn;

import app.auth2.AuthFlowListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.auth.router.PhoneCheckResult;

// Reports a skipped phone validation to each auth flow listener.
final class SkipValidationAction extends Lambda<Unit> implements Function1<AuthFlowListener, Unit> {
    public static final SkipValidationAction INSTANCE = new SkipValidationAction();

    SkipValidationAction() {
        super(1);
    }

    @Override
    public Unit invoke(AuthFlowListener it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The Failure is built with null, so listeners get no further detail about the skip.
        it.onValidationResult(new PhoneCheckResult.Failure(null));
        return Unit.INSTANCE;
    }
}
