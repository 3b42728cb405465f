/*
 * Builds the Gson that StatJsonSerializer uses and that SchemeGsonInitializer supplies to
 * StatGsonHolder. It makes ten builder.e calls, each pairing a scheme class with a new instance of
 * that class's nested Serializer. It covers the nine plain-Serializer pairs shared with
 * EventGsonFactory plus FilteredString, and it has none of the PersistenceSerializer entries.
 */
package app.stat.events2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vk.stat.scheme.FilteredString;
import com.vk.stat.scheme.SchemeStat$BaseOkResponse;
import com.vk.stat.scheme.SchemeStat$NetworkInfo;
import com.vk.stat.scheme.SchemeStat$NetworkSignalInfo;
import com.vk.stat.scheme.SchemeStat$PrivacyItem$PrivacyType;
import com.vk.stat.scheme.SchemeStat$StoryGraffitiItem$Brush;
import com.vk.stat.scheme.SchemeStat$StoryStickerItem$Style;
import com.vk.stat.scheme.SchemeStat$TypeNetworkImagesItem;
import com.vk.stat.scheme.SchemeStat$TypeNetworkProtocol;
import com.vk.stat.scheme.SchemeStat$TypeTorvaViaNavigationItem;

public final class SchemeGsonFactory {
    /**
     * Shared stateless instance. Each createGson call returns a new Gson.
     */
    public static final SchemeGsonFactory instance = new SchemeGsonFactory();

    private SchemeGsonFactory() {}

    public final Gson createGson() {
        GsonBuilder builder = new GsonBuilder();

        builder.e(SchemeStat$StoryStickerItem$Style.class, new SchemeStat$StoryStickerItem$Style.Serializer());
        builder.e(SchemeStat$PrivacyItem$PrivacyType.class, new SchemeStat$PrivacyItem$PrivacyType.Serializer());
        builder.e(SchemeStat$TypeNetworkImagesItem.Protocol.class, new SchemeStat$TypeNetworkImagesItem.Protocol.Serializer());
        builder.e(SchemeStat$NetworkSignalInfo.SignalStrength.class, new SchemeStat$NetworkSignalInfo.SignalStrength.Serializer());
        builder.e(SchemeStat$TypeNetworkProtocol.class, new SchemeStat$TypeNetworkProtocol.Serializer());
        builder.e(SchemeStat$NetworkInfo.NetworkEffectiveType.class, new SchemeStat$NetworkInfo.NetworkEffectiveType.Serializer());
        builder.e(SchemeStat$TypeTorvaViaNavigationItem.EventType.class, new SchemeStat$TypeTorvaViaNavigationItem.EventType.Serializer());
        builder.e(SchemeStat$BaseOkResponse.class, new SchemeStat$BaseOkResponse.Serializer());
        builder.e(SchemeStat$StoryGraffitiItem$Brush.class, new SchemeStat$StoryGraffitiItem$Brush.Serializer());

        // FilteredString appears only in this factory, so only the Gson built here gets its
        // serializer.
        builder.e(FilteredString.class, new FilteredString.Serializer());

        Gson gson = builder.create();
        return gson;
    }
}
