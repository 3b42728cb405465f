/*
 * Screen stat event whose payload is a TypeClick, tied to the screen where the click happened.
 */
package stats.events;

import com.vk.stat.scheme.RefScreen;
import com.vk.stat.scheme.TypeClick;

import kotlin.jvm.internal.Intrinsics;

import app.screenevent.ScreenPayloadBuilder;

import org.jetbrains.annotations.NotNull;

public final class ScreenStatEvent extends ScreenPayloadBuilder<TypeClick> {
    /**
     * Passes the screen and payload straight to the base constructor, then checks that both are
     * non-null.
     */
    public ScreenStatEvent(@NotNull RefScreen sourceScreen, @NotNull TypeClick payload) {
        super(sourceScreen, payload);
        Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
        Intrinsics.checkNotNullParameter(payload, "payload");
    }
}
