/*
 * Lists the controls a sheet exposes to its content: cancel and swipe behavior, dismissal,
 * fullscreen and loading state, a result value and alerts.
 */
package ui.sheet;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface SheetCallbacks {
    void setCancelable(boolean cancelable);

    void setSwipeEnabled(boolean enabled);

    void dismiss();

    void setFullscreen(boolean fullscreen);

    void setLoading(boolean loading);

    /**
     * Takes a boxed Boolean, so null is a possible third value next to true and false.
     */
    void setResult(Boolean result);

    void showAlert(Context context, @NotNull String tag, Integer drawableRes);
}
