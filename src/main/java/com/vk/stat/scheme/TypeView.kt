/*
 * Describes one view event sent as a SchemeStatEvent.Payload2: the viewed item, start and end view
 * strings, an optional position and an optional type. Nine of the eleven TypeViewType constants
 * share their serialized name with one nullable payload field here, such as type_market_item with
 * typeMarketItem, so the type value pairs with the payload field of the same key. Gson maps each
 * field and each enum constant through its @SerializedName.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName
import app.stat.events2.StatEventItem

/**
 * item, startView and endView are the only non-nullable fields, so every instance must supply
 * them, while every other field may be null.
 */
data class TypeView(

    @SerializedName("item")
    var item: SchemeStat.EventItem,

    @SerializedName("start_view")
    var startView: String,

    @SerializedName("end_view")
    var endView: String,

    @SerializedName("position")
    var position: Int?,

    @SerializedName("type")
    var type: TypeViewType?,

    @SerializedName("type_superapp_widget_item")
    var typeSuperappWidgetItem: TypeSuperappWidgetItem?,

    /**
     * Данные мини приложения
     */
    @SerializedName("type_mini_app_item")
    var typeMiniAppItem: TypeMiniAppItem?,
    @SerializedName("type_market_item")
    var typeMarketItem: SchemeStat.TypeMarketItem?,
    @SerializedName("type_market_marketplace_item")
    var typeMarketMarketplaceItem: SchemeStat.TypeMarketMarketplaceItem?,
    @SerializedName("type_classifieds_view")
    var typeClassifiedsView: TypeClassifiedsView?,

    /**
     * Данные о просмотре товара AliExpress
     */
    @SerializedName("type_aliexpress_view")
    var typeAliexpressView: TypeAliexpressView?,

    @SerializedName("type_marusia_conversation_item")
    var typeMarusiaConversationItem: TypeMarusiaConversationItem?,

    /**
     * Данные о ленте
     */
    @SerializedName("type_feed_item")
    var typeFeedItem: SchemeStat.TypeFeedItem?,

    @SerializedName("type_friend_entrypoint_block_item")
    var typeFriendEntrypointBlockItem: StatEventItem?

) : SchemeStatEvent.Payload2 {

    companion object {
    }

    /**
     * Two constants, the catalog banner event and the audio fullscreen banner event, have no
     * payload field with the same key in TypeView. Each of the other constants matches one field.
     */
    enum class TypeViewType {
        @SerializedName("type_superapp_widget_item")
        TYPE_SUPERAPP_WIDGET_ITEM,

        /**
         * Баннер с ивентом
         */
        @SerializedName("type_catalog_banner_event_item")
        TYPE_CATALOG_BANNER_EVENT_ITEM,

        /**
         * Событие просмотра товара из VK Market
         */
        @SerializedName("type_market_item")
        TYPE_MARKET_ITEM,

        /**
         * Событие просмотра маркетплейс с маркета
         */
        @SerializedName("type_market_marketplace_item")
        TYPE_MARKET_MARKETPLACE_ITEM,

        /**
         * Событие просмотра классифайд
         */
        @SerializedName("type_classifieds_view")
        TYPE_CLASSIFIEDS_VIEW,

        /**
         * События для VK Audio Fullscreen banner ивентов
         */
        @SerializedName("type_audio_fullscreen_banner_event_item")
        TYPE_AUDIO_FULLSCREEN_BANNER_EVENT_ITEM,

        /**
         * Событие просмотра товара AliExpress
         */
        @SerializedName("type_aliexpress_view")
        TYPE_ALIEXPRESS_VIEW,

        /**
         * Просмотр мини приложения
         */
        @SerializedName("type_mini_app_item")
        TYPE_MINI_APP_ITEM,

        @SerializedName("type_marusia_conversation_item")
        TYPE_MARUSIA_CONVERSATION_ITEM,

        /**
         * События для ленты
         */
        @SerializedName("type_feed_item")
        TYPE_FEED_ITEM,

        /**
         * The field this constant pairs with, typeFriendEntrypointBlockItem, is typed as the
         * general StatEventItem rather than a dedicated Type class like the other payloads.
         */
        @SerializedName("type_friend_entrypoint_block_item")
        TYPE_FRIEND_ENTRYPOINT_BLOCK_ITEM
    }
}
