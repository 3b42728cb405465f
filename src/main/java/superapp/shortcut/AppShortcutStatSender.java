/*
 * Sends one click statistics event when an app is placed on the home screen. The event records
 * whether the add was explicit or automatic, and describes the app by id, owner id and title.
 * Whether the app is a game decides both the item type and the referring screen, so the two always
 * agree.
 */
package superapp.shortcut;

import com.vk.stat.scheme.SchemeStat;
import com.vk.stat.scheme.RefScreen;
import com.vk.stat.scheme.TypeClick;
import com.vk.stat.scheme.TypeMiniAppItem;
import com.vk.superapp.api.dto.app.WebApiApplication;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import stats.events.ScreenStatEvent;

public final class AppShortcutStatSender {
    @NotNull
    private final WebApiApplication app;

    public AppShortcutStatSender(@NotNull WebApiApplication app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }

    public final void sendAddToHomeScreen(boolean addToHomeScreen) {
        TypeClick.Companion companion = TypeClick.Companion;
        // true records ADD_TO_HOME_SCREEN and false records AUTO_ADD_TO_HOME_SCREEN.
        TypeMiniAppItem.Type type = addToHomeScreen ? TypeMiniAppItem.Type.ADD_TO_HOME_SCREEN : TypeMiniAppItem.Type.AUTO_ADD_TO_HOME_SCREEN;
        TypeMiniAppItem miniAppItem = new TypeMiniAppItem(type);

        // isGame is read here and again for the referring screen. A game gets GAME in both places,
        // and anything else gets MINI_APP in both.
        SchemeStat.EventItem.Type itemType = this.app.isGame() ? SchemeStat.EventItem.Type.GAME : SchemeStat.EventItem.Type.MINI_APP;
        long id = this.app.getId();
        long ownerId = this.app.getOwnerId();
        String appName = this.app.getTitle();
        // The item carries id, owner id and title, with the fourth argument left null.
        SchemeStat.EventItem item = new SchemeStat.EventItem(itemType, id, ownerId, null, appName);

        TypeClick eventType = companion.create(item, null, miniAppItem);
        RefScreen refScreen = this.app.isGame() ? RefScreen.GAME : RefScreen.MINI_APP;
        // Each call builds a fresh event and sends it right away.
        new ScreenStatEvent(refScreen, eventType).send();
    }
}
