package com.vk.auth.avatarpicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Callback taking a list that ignores its contents and only tells the avatar-picker activity to
 * process the avatar result.
 */
final class AvatarResultHandler
extends Lambda<Unit>
implements Function1<List<?>, Unit> {
    final AuthAvatarPickerActivity activity;

    AvatarResultHandler(AuthAvatarPickerActivity authAvatarPickerActivity) {
        super(1);
        this.activity = authAvatarPickerActivity;
    }

    @Override
    public final Unit invoke(List<?> list) {
        // The list must be non-null, but no element is read; the callback only triggers
        // processing.
        Intrinsics.checkNotNullParameter((List)list, (String)"it");
        // Processing is a static call that receives the captured activity instead of the list.
        AuthAvatarPickerActivity.processAvatarResult(this.activity);
        return Unit.INSTANCE;
    }
}
