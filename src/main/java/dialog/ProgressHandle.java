package dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A progress indicator that can be shown and dismissed; the cancel listener hears when the user
 * cancels it.
 */
public interface ProgressHandle {

    void show();

    void dismiss();

    void setCancelListener(Function1<? super ProgressHandle, Unit> listener);
}
