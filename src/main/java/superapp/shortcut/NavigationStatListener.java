/*
 * Listens to timing callbacks and sends one timed statistics event at start and one at stop. Both
 * events carry the same description of the app and the navigated URL, and differ only in the
 * started flag. The event data is rebuilt on every callback from the three values fixed at
 * construction.
 */
package superapp.shortcut;

import com.vk.stat.scheme.SchemeStat$EventItem;
import com.vk.stat.scheme.RefScreen;
import com.vk.stat.scheme.TypeMiniAppItem;
import com.vk.superapp.api.dto.app.WebApiApplication;

import org.jetbrains.annotations.NotNull;

import util.Checks;

import app.stat.events2.StatEventPayload;

import stats.events.TimedStatEvent;

import webview.TimeListener;

import kotlin.collections.k_2;

public final class NavigationStatListener implements TimeListener {
    private final String originalUrl;
    private final String url;
    private final WebApiApplication app;

    public NavigationStatListener(@NotNull String originalUrl, @NotNull String url, @NotNull WebApiApplication app) {
        Checks.checkNotNullParameter(originalUrl, "originalUrl");
        Checks.checkNotNullParameter(url, "url");
        Checks.checkNotNullParameter(app, "app");
        this.originalUrl = originalUrl;
        this.url = url;
        this.app = app;
    }

    @Override
    public void onStart(long time) {
        // started true marks the opening of the interval, and onStop sends the matching closing
        // event.
        new TimedStatEvent().setData(buildEvent(time)).setStarted(true).send();
    }

    @Override
    public void onStop(long time) {
        new TimedStatEvent().setData(buildEvent(time)).setStarted(false).send();
    }

    /**
     * Data is rebuilt on every call, once for the start event and once for the stop event.
     */
    private TimedStatEvent.Data buildEvent(long time) {
        // The current url goes into the navigation item, while originalUrl goes into the event
        // item below.
        TypeMiniAppItem miniAppItem = new TypeMiniAppItem(TypeMiniAppItem.Type.NAVIGATION, this.url, null, 4, null);

        // A game gets item type GAME and anything else gets MINI_APP. The referring screen below
        // is MINI_APP in both cases.
        SchemeStat$EventItem.Type itemType = this.app.isGame() ? SchemeStat$EventItem.Type.GAME : SchemeStat$EventItem.Type.MINI_APP;
        long ownerId = this.app.getOwnerId();
        // Uses the app's name here, whereas AppShortcutStatSender uses its title.
        SchemeStat$EventItem item = new SchemeStat$EventItem(itemType, this.app.getId(), ownerId, this.originalUrl, this.app.getName());
        // The payload array holds only the navigation item.
        return new TimedStatEvent.Data(RefScreen.MINI_APP, item, k_2.e(new StatEventPayload[]{miniAppItem}));
    }
}
