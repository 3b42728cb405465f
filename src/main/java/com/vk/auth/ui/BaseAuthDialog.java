/*
 * Bottom-sheet base for the auth dialogs: its context is wrapped in the app theme, and showSafely
 * shows the sheet only while the fragment manager can still commit, logging any exception that
 * show throws.
 */
package com.vk.auth.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.bottomsheet.BaseBottomSheetFragment;
import app.logging.AppLogger;
import ui.ContextThemeKt;

public abstract class BaseAuthDialog extends BaseBottomSheetFragment {

    @Override
    protected Context wrapContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return ContextThemeKt.withAppTheme(context);
    }

    public final void showSafely(FragmentManager fm, String tag) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(tag, "tag");

        try {
            // Once state is saved, a commit would throw, so the call is skipped with nothing
            // logged.
            if (fm.isStateSaved())
                return;

            show(fm, tag);
        } catch (Exception e) {
            AppLogger.INSTANCE.e(e);
        }
    }
}
