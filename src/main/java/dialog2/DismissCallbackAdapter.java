/*
 * Implements DismissCallbacks.Callback with no members; the constructor ignores its dialog
 * argument.
 */
package dialog2;

import themes.DismissCallbacks;

public final class DismissCallbackAdapter implements DismissCallbacks.Callback {

    public DismissCallbackAdapter(DismissibleDialog dialog) {
    }
}
