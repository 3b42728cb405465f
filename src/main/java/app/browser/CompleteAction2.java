/*
 * Behaves like CompleteAction: each run emits one Unit into the completion subject through onNext,
 * leaves the subject open, and returns that Unit.
 */
package app.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.reactivex.rxjava3.subjects.PublishSubject;

final class CompleteAction2 extends Lambda<Unit> implements Function0<Unit> {
    final PublishSubject<Unit> completion;

    CompleteAction2(PublishSubject<Unit> completion) {
        super(0);
        this.completion = completion;
    }

    @Override
    public final Unit invoke() {
        PublishSubject<Unit> completion = this.completion;
        Unit unit = Unit.INSTANCE;
        completion.onNext(unit);
        return unit;
    }
}
