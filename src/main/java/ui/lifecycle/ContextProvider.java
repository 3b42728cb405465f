/*
 * Gives a presenter-typed screen access to its Android context.
 */
package ui.lifecycle;

import android.content.Context;

public interface ContextProvider<P extends Presenter> {
    Context getContext();
}
