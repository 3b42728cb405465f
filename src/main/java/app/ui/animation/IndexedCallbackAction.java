/*
 * Zero-argument action that, when invoked, passes the index fixed at construction to the stored
 * callback and returns Unit. An index-taking callback can then be run later without arguments.
 */
package app.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IndexedCallbackAction extends Lambda<Unit> implements Function0<Unit> {
    final Function1<Integer, Unit> callback;
    final int index;

    IndexedCallbackAction(Function1<? super Integer, Unit> callback, int index) {
        super(0);
        this.callback = (Function1<Integer, Unit>) callback;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        this.callback.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
