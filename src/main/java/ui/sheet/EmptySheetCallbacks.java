/*
 * Provides one shared SheetCallbacks object whose methods all do nothing. It can be handed out
 * where a sheet needs callbacks but none are wanted, because the private constructor leaves
 * INSTANCE as the only object of the class.
 */
package ui.sheet;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EmptySheetCallbacks implements SheetCallbacks {

    @NotNull
    public static final EmptySheetCallbacks INSTANCE = new EmptySheetCallbacks();

    private EmptySheetCallbacks() {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void setCancelable(boolean cancelable) {
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setResult(Boolean result) {
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
    }

    /**
     * Even though nothing is shown, a null context or tag still throws, so callers must pass real
     * values.
     */
    @Override
    public void showAlert(@NotNull Context context, @NotNull String tag, Integer drawableRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tag, "tag");
    }
}
