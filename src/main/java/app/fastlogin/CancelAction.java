/*
 * Singleton one-argument function that casts its argument to AuthFlowListener, rejects null, calls
 * onCancel on it and returns Unit. The presenter hands it to AuthLib.forEachCallback when no
 * cached accounts exist.
 */
package app.fastlogin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.auth2.AuthFlowListener;



import kotlin.Unit;

final class CancelAction extends Lambda implements Function1 {
    public static final CancelAction INSTANCE = new CancelAction();
    
    CancelAction() {
        super(1);
    }
    
    @Override
    public Object invoke(Object listener) {
        AuthFlowListener it = (AuthFlowListener) listener;
        Intrinsics.checkNotNullParameter(it, "it");
        it.onCancel();
        return Unit.INSTANCE;
    }
}
