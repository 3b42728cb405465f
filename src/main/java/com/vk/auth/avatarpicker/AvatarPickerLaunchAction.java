/*
 * Deferred action that, when invoked, starts the given intent from the avatar-picker activity for
 * a result.
 */
package com.vk.auth.avatarpicker;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AvatarPickerLaunchAction
extends Lambda<Unit>
implements Function0<Unit> {
    /**
     * The activity that launches the intent and later receives the result.
     */
    final AuthAvatarPickerActivity activity;
    final Intent intent;

    AvatarPickerLaunchAction(AuthAvatarPickerActivity authAvatarPickerActivity, Intent intent) {
        super(0);
        this.activity = authAvatarPickerActivity;
        this.intent = intent;
    }

    @Override
    public final Unit invoke() {
        // The result returns through the activity's onActivityResult with request code 3, so that
        // code must match what the activity checks there.
        this.activity.startActivityForResult(this.intent, 3);
        return Unit.INSTANCE;
    }
}
