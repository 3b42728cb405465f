/*
 * Screen stat event whose payload type is TypeAction. Subclasses can set the screen and payload
 * when they are constructed.
 */
package stats.events;

import com.vk.stat.scheme.RefScreen;
import com.vk.stat.scheme.TypeAction;

import kotlin.jvm.internal.Intrinsics;

import app.screenevent.ScreenPayloadBuilder;

import org.jetbrains.annotations.NotNull;

public class AppStatEvent extends ScreenPayloadBuilder<TypeAction> {
    /**
     * Does not call setScreenAndPayload, leaving them to the base class defaults.
     */
    public AppStatEvent() {
    }

    /**
     * Both arguments are checked non-null before setScreenAndPayload stores them.
     */
    public AppStatEvent(@NotNull RefScreen screen, @NotNull TypeAction payload) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(payload, "payload");
        setScreenAndPayload(screen, payload);
    }
}
