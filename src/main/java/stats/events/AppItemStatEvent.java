/*
 * Stat event for an action on a game or mini-app item, built by choosing a screen and a payload.
 */
package stats.events;

import com.vk.stat.scheme.RefScreen;
import com.vk.stat.scheme.TypeAction;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppItemStatEvent extends AppStatEvent {
    /**
     * isGame selects RefScreen.GAME, and otherwise MINI_APP is used. The payload is the TypeAction
     * created from item.
     */
    public AppItemStatEvent(@NotNull TypeAction.SchemeItem item, boolean isGame) {
        super(isGame ? RefScreen.GAME : RefScreen.MINI_APP, TypeAction.Companion.create(item));
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
