/*
 * Builds the Gson used for event payloads by pairing scheme classes with serializer objects before
 * building. It makes 26 builder.e calls, each passing a class together with a new instance of that
 * class's own nested serializer type. Seventeen use a PersistenceSerializer and nine use a plain
 * Serializer. Those nine are exactly the pairs SchemeGsonFactory also passes, so the two factories
 * differ in the PersistenceSerializer entries and in FilteredString, which only the scheme factory
 * includes. EventGsonInitializer calls createGson, and StatGsonHolder keeps the result lazily.
 */
package app.stat.events2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vk.stat.scheme.CommonSearchStat$TypeSearchContextItem;
import com.vk.stat.scheme.CommonSearchStat$TypeSearchMusicActionObject;
import com.vk.stat.scheme.MobileOfficialAppsImStat$ImRemoteEventStepItem;
import com.vk.stat.scheme.SchemeStat$BaseOkResponse;
import com.vk.stat.scheme.SchemeStat$EventItem;
import com.vk.stat.scheme.SchemeStat$NetworkInfo;
import com.vk.stat.scheme.SchemeStat$NetworkSignalInfo;
import com.vk.stat.scheme.SchemeStat$PrivacyItem$PrivacyType;
import com.vk.stat.scheme.SchemeStat$StoryGraffitiItem$Brush;
import com.vk.stat.scheme.SchemeStat$StoryStickerItem$Style;
import com.vk.stat.scheme.SchemeStat$SuperappGreeting;
import com.vk.stat.scheme.SchemeStat$SuperappItem;
import com.vk.stat.scheme.SchemeStat$TypeAppLoadingApi;
import com.vk.stat.scheme.SchemeStat$TypeDevNullItem;
import com.vk.stat.scheme.SchemeStat$TypeFeedItem;
import com.vk.stat.scheme.SchemeStat$TypeFeedScreenInfo;
import com.vk.stat.scheme.SchemeStat$TypeInstallReferrer;
import com.vk.stat.scheme.SchemeStat$TypeMarketItem;
import com.vk.stat.scheme.SchemeStat$TypeMarketMarketplaceItem;
import com.vk.stat.scheme.SchemeStat$TypeMiniAppCustomEventItem;
import com.vk.stat.scheme.SchemeStat$TypeNetworkImagesItem;
import com.vk.stat.scheme.SchemeStat$TypeNetworkProtocol;
import com.vk.stat.scheme.SchemeStat$TypeUniversalWidget;
import com.vk.stat.scheme.SchemeStat$TypeTorvaViaNavigationItem;
import com.vk.stat.scheme.SchemeStat$TypeVoipCallItem;
import com.vk.stat.scheme.SchemeStat$TypeWishlistItem;

public final class EventGsonFactory {
    /**
     * Stateless shared instance. Each createGson call still starts from a new builder, so the
     * callers decide whether a Gson is reused.
     */
    public static final EventGsonFactory instance = new EventGsonFactory();

    private EventGsonFactory() {}

    /**
     * A new GsonBuilder per call means every call returns a separate Gson with the same pairings.
     * No builder state leaks between calls.
     */
    public final Gson createGson() {
        GsonBuilder builder = new GsonBuilder();

        // The first four entries pair search, messaging-step and app-loading classes with their
        // PersistenceSerializer.
        builder.e(CommonSearchStat$TypeSearchMusicActionObject.class, new CommonSearchStat$TypeSearchMusicActionObject.PersistenceSerializer());
        builder.e(CommonSearchStat$TypeSearchContextItem.class, new CommonSearchStat$TypeSearchContextItem.PersistenceSerializer());
        builder.e(MobileOfficialAppsImStat$ImRemoteEventStepItem.class, new MobileOfficialAppsImStat$ImRemoteEventStepItem.PersistenceSerializer());
        builder.e(SchemeStat$TypeAppLoadingApi.class, new SchemeStat$TypeAppLoadingApi.PersistenceSerializer());
        // Plain Serializer entries like this one and the two that follow also appear in
        // SchemeGsonFactory. Keep both lists in step when one of them changes.
        builder.e(SchemeStat$StoryStickerItem$Style.class, new SchemeStat$StoryStickerItem$Style.Serializer());
        builder.e(SchemeStat$PrivacyItem$PrivacyType.class, new SchemeStat$PrivacyItem$PrivacyType.Serializer());
        builder.e(SchemeStat$TypeNetworkImagesItem.Protocol.class, new SchemeStat$TypeNetworkImagesItem.Protocol.Serializer());
        // The event item class is paired with its PersistenceSerializer here, together with the
        // feed, call, marketplace and greeting classes on the next lines.
        builder.e(SchemeStat$EventItem.class, new SchemeStat$EventItem.PersistenceSerializer());
        builder.e(SchemeStat$TypeFeedScreenInfo.class, new SchemeStat$TypeFeedScreenInfo.PersistenceSerializer());
        builder.e(SchemeStat$TypeVoipCallItem.class, new SchemeStat$TypeVoipCallItem.PersistenceSerializer());
        builder.e(SchemeStat$TypeMarketMarketplaceItem.class, new SchemeStat$TypeMarketMarketplaceItem.PersistenceSerializer());
        builder.e(SchemeStat$SuperappGreeting.class, new SchemeStat$SuperappGreeting.PersistenceSerializer());
        builder.e(SchemeStat$NetworkSignalInfo.SignalStrength.class, new SchemeStat$NetworkSignalInfo.SignalStrength.Serializer());
        builder.e(SchemeStat$TypeWishlistItem.class, new SchemeStat$TypeWishlistItem.PersistenceSerializer());
        builder.e(SchemeStat$TypeNetworkProtocol.class, new SchemeStat$TypeNetworkProtocol.Serializer());
        builder.e(SchemeStat$TypeInstallReferrer.class, new SchemeStat$TypeInstallReferrer.PersistenceSerializer());
        builder.e(SchemeStat$TypeUniversalWidget.class, new SchemeStat$TypeUniversalWidget.PersistenceSerializer());
        builder.e(SchemeStat$TypeMiniAppCustomEventItem.class, new SchemeStat$TypeMiniAppCustomEventItem.PersistenceSerializer());
        builder.e(SchemeStat$TypeMarketItem.class, new SchemeStat$TypeMarketItem.PersistenceSerializer());
        builder.e(SchemeStat$SuperappItem.class, new SchemeStat$SuperappItem.PersistenceSerializer());
        builder.e(SchemeStat$NetworkInfo.NetworkEffectiveType.class, new SchemeStat$NetworkInfo.NetworkEffectiveType.Serializer());
        builder.e(SchemeStat$TypeTorvaViaNavigationItem.EventType.class, new SchemeStat$TypeTorvaViaNavigationItem.EventType.Serializer());
        // The base response class takes a plain Serializer even though it is not a nested type
        // like its neighbours.
        builder.e(SchemeStat$BaseOkResponse.class, new SchemeStat$BaseOkResponse.Serializer());
        builder.e(SchemeStat$StoryGraffitiItem$Brush.class, new SchemeStat$StoryGraffitiItem$Brush.Serializer());
        builder.e(SchemeStat$TypeFeedItem.class, new SchemeStat$TypeFeedItem.PersistenceSerializer());
        builder.e(SchemeStat$TypeDevNullItem.class, new SchemeStat$TypeDevNullItem.PersistenceSerializer());

        // Builds only after every pair has been passed, so a pairing added after this line would
        // not reach the returned Gson.
        Gson gson = builder.create();
        return gson;
    }
}
