/*
 * Exposes a SignUpHandler's runAuth as a one-argument function, so code that takes a plain
 * callback can start authentication with an observable.
 */
package com.vk.auth.base;

import app.auth2.SignUpHandler;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RunAuthReference
extends FunctionReferenceImpl
implements Function1<Observable, Unit> {

    RunAuthReference(Object delegate) {
        // The receiver given here becomes the target of every invoke and must be a SignUpHandler,
        // or the cast in invoke fails.
        super(1, delegate, SignUpHandler.class, "runAuth", "runAuth(Lio/reactivex/rxjava3/core/Observable;)V", 0);
    }

    @Override
    public final Unit invoke(Observable p0) {
        // A null observable is rejected before runAuth is called.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((SignUpHandler) this.receiver).runAuth(p0);
        return Unit.INSTANCE;
    }
}
