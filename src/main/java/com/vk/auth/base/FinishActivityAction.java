/*
 * Deferred action that finishes the captured activity when invoked.
 */
package com.vk.auth.base;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishActivityAction
extends Lambda<Unit>
implements Function0<Unit> {
    final FragmentActivity activity;

    FinishActivityAction(FragmentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // Finishes the activity given at construction, not whichever activity is current when the
        // action runs.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
