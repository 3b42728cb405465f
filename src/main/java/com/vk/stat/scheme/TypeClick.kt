/*
 * Builds the click event record for statistics: a required event item, an optional position and at
 * most one typed detail payload, read and written by Gson under the snake_case keys given in
 * @SerializedName. Outside code builds it through create, since the primary constructor is
 * private. create checks the runtime class of the payload, stores it in the one matching nullable
 * field and sets type to the EventType constant whose serialized string equals that field's JSON
 * key. A reader of the JSON can take the type string and look up the key of the same name to find
 * the details. With no payload, type and every detail field stay null.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName
import app.stat.events2.BadgesItem
import app.stat.events2.OwnerButtonAppClickItem
import app.stat.events2.StatEventItem

/**
 * Клик
 */
data class TypeClick private constructor(
    /**
     * Параметры события
     */
    @SerializedName("item")
    val item: SchemeStat.EventItem,
    /**
     * Позиция элемента
     */
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName(value = "type")
    val type: EventType? = null,
    @SerializedName(value = "type_im_item")
    val typeImItem: TypeImItem? = null,
    @SerializedName(value = "type_market_item")
    val typeMarketItem: SchemeStat.TypeMarketItem? = null,
    @SerializedName(value = "type_market_marketplace_item")
    val typeMarketMarketplaceItem: SchemeStat.TypeMarketMarketplaceItem? = null,
    @SerializedName(value = "type_superapp_screen_item")
    val typeSuperappScreenItem: TypeSuperappScreenItem? = null,
    @SerializedName(value = "type_mini_app_item")
    val typeMiniAppItem: TypeMiniAppItem? = null,
    @SerializedName(value = "type_click_item")
    val typeClickItem: TypeClickItem? = null,
    @SerializedName(value = "type_games_catalog_click")
    val typeGamesCatalogClick: TypeGamesCatalogClick? = null,
    @SerializedName(value = "type_click_preference_item")
    val typeClickPreferenceItem: TypeClickPreferenceItem? = null,
    @SerializedName(value = "type_ui_hint_item")
    val typeUiHintItem: TypeUiHintItem? = null,
    @SerializedName(value = "type_clip_viewer_item")
    val typeClipViewerItem: TypeClipViewerItem? = null,
    @SerializedName(value = "type_superapp_settings_item")
    val typeSuperappSettingsItem: TypeSuperappSettingsItem? = null,
    @SerializedName(value = "type_marusia_conversation_item")
    val typeMarusiaConversationItem: TypeMarusiaConversationItem? = null,
    @SerializedName(value = "type_marusia_reading_item")
    val typeMarusiaReadingItem: TypeMarusiaReadingItem? = null,
    @SerializedName(value = "type_video_pip_item")
    val typeVideoPipItem: TypeVideoPipItem? = null,
    @SerializedName(value = "type_video_background_listening_item")
    val typeVideoBackgroundListeningItem: TypeVideoBackgroundListeningItem? = null,
    @SerializedName(value = "type_search_click_item")
    val typeSearchClickItem: TypeSearchClickItem? = null,
    @SerializedName(value = "type_classifieds_click")
    val typeClassifiedsClick: TypeClassifiedsClick? = null,
    @SerializedName(value = "type_aliexpress_click")
    val typeAliexpressClick: TypeAliexpressClick? = null,
    @SerializedName(value = "type_messaging_contact_recommendations_item")
    val typeMessagingContactRecommendationsItem: TypeMessagingContactRecommendationsItem? = null,
    @SerializedName(value = "type_im_chat_item")
    val typeImChatItem: TypeImChatItem? = null,
    @SerializedName(value = "type_profile_action_button_item")
    val typeProfileActionButtonItem: TypeProfileActionButtonItem? = null,
    @SerializedName(value = "type_share_item")
    val typeShareItem: TypeShareItem? = null,
    @SerializedName(value = "type_question_item")
    val typeQuestionItem: TypeQuestionItem? = null,
    @SerializedName(value = "type_badges_item")
    val typeBadgesItem: BadgesItem? = null,
    @SerializedName(value = "type_wishlist_item")
    val typeWishlistItem: SchemeStat.TypeWishlistItem? = null,
    @SerializedName(value = "type_owner_button_app_click")
    val typeOwnerButtonAppClick: OwnerButtonAppClickItem? = null,
    @SerializedName("type_friend_entrypoint_block_item")
    val typeFriendEntrypointBlockItem: StatEventItem? = null
) : SchemeStatEvent.Payload2 {
    // Holds the factory that keeps type and the filled detail field in step. JSON read back by
    // Gson does not pass through create, so nothing there checks that type names the field that is
    // actually present.
    companion object {
        /**
         * Copies item and position unchanged into every result and picks the rest from the
         * payload's runtime class. Position is not checked, so zero, negative or null values are
         * stored as given. For example, a TypeVideoPipItem payload yields type =
         * TYPE_VIDEO_PIP_ITEM and typeVideoPipItem = payload, and leaves the other twenty-six
         * detail fields null. A payload that matches no branch makes create throw
         * IllegalArgumentException.
         */
        fun create(
            item: SchemeStat.EventItem,
            position: Int? = null,
            payload: Payload2? = null
        ): TypeClick {
            // Branches are tried from top to bottom and the first matching is check wins. A
            // payload object that is an instance of several of these types is filed under the
            // earliest one, so moving a branch changes which type such an object is reported as.
            return when (payload) {
                // A null payload is a valid plain click: type stays null along with every detail
                // field. With Gson's default of skipping nulls, the JSON then carries only item,
                // plus position when it is set.
                null -> {
                    TypeClick(
                        item = item,
                        position = position,
                    )
                }
                is TypeImItem -> {
                    // Each branch names its arguments explicitly; every parameter left unnamed
                    // keeps its null default. This is what leaves exactly one detail field
                    // non-null, the one whose key matches the type string, here "type_im_item".
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_IM_ITEM,
                        typeImItem = payload,
                    )
                }
                is SchemeStat.TypeMarketItem -> {
                    // The field this branch fills is declared as SchemeStat.TypeMarketItem, so the
                    // check must use that same qualified type for the smart cast to allow the
                    // assignment. The marketplace and wishlist branches follow the same pattern.
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_MARKET_ITEM,
                        typeMarketItem = payload,
                    )
                }
                is SchemeStat.TypeMarketMarketplaceItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_MARKET_MARKETPLACE_ITEM,
                        typeMarketMarketplaceItem = payload,
                    )
                }
                is TypeSuperappScreenItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_SUPERAPP_SCREEN_ITEM,
                        typeSuperappScreenItem = payload,
                    )
                }
                is TypeMiniAppItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_MINI_APP_ITEM,
                        typeMiniAppItem = payload,
                    )
                }
                is TypeClickItem -> {
                    // TypeClickItem is a separate payload class from TypeClick itself; it is
                    // stored under the "type_click_item" key with type TYPE_CLICK_ITEM.
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_CLICK_ITEM,
                        typeClickItem = payload,
                    )
                }
                is TypeClickPreferenceItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_CLICK_PREFERENCE_ITEM,
                        typeClickPreferenceItem = payload,
                    )
                }
                is TypeUiHintItem -> {
                    // Like every branch, this one only stores the reference it was given; create
                    // does not inspect or validate the payload's contents.
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_UI_HINT_ITEM,
                        typeUiHintItem = payload,
                    )
                }
                is TypeClipViewerItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_CLIP_VIEWER_ITEM,
                        typeClipViewerItem = payload,
                    )
                }
                is TypeSuperappSettingsItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_SUPERAPP_SETTINGS_ITEM,
                        typeSuperappSettingsItem = payload,
                    )
                }
                is TypeMarusiaConversationItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_MARUSIA_CONVERSATION_ITEM,
                        typeMarusiaConversationItem = payload,
                    )
                }
                is TypeMarusiaReadingItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_MARUSIA_READING_ITEM,
                        typeMarusiaReadingItem = payload,
                    )
                }
                is TypeVideoPipItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_VIDEO_PIP_ITEM,
                        typeVideoPipItem = payload,
                    )
                }
                is TypeVideoBackgroundListeningItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_VIDEO_BACKGROUND_LISTENING_ITEM,
                        typeVideoBackgroundListeningItem = payload,
                    )
                }
                is TypeClassifiedsClick -> {
                    // The checks here run in the order classifieds, AliExpress, search, which
                    // differs from the order of the fields in the class. Only the order of the is
                    // checks affects matching; field order does not.
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_CLASSIFIEDS_CLICK,
                        typeClassifiedsClick = payload,
                    )
                }
                is TypeAliexpressClick -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_ALIEXPRESS_CLICK,
                        typeAliexpressClick = payload,
                    )
                }
                is TypeSearchClickItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_SEARCH_CLICK_ITEM,
                        typeSearchClickItem = payload,
                    )
                }
                is TypeMessagingContactRecommendationsItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_MESSAGING_CONTACT_RECOMMENDATIONS_ITEM,
                        typeMessagingContactRecommendationsItem = payload,
                    )
                }
                is TypeImChatItem -> {
                    // The chat item payload goes to typeImChatItem and is reported as
                    // TYPE_IM_CHAT_ITEM, separate from the TypeImItem branch near the top. A
                    // payload object that is both kinds would hit the TypeImItem branch first.
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_IM_CHAT_ITEM,
                        typeImChatItem = payload,
                    )
                }
                is TypeProfileActionButtonItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_PROFILE_ACTION_BUTTON_ITEM,
                        typeProfileActionButtonItem = payload,
                    )
                }
                is TypeShareItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_SHARE_ITEM,
                        typeShareItem = payload,
                    )
                }
                is TypeQuestionItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_QUESTION_ITEM,
                        typeQuestionItem = payload,
                    )
                }
                is BadgesItem -> {
                    // The payload class here is BadgesItem from app.stat.events2, while the field,
                    // JSON key and enum constant use the "type_badges_item" naming. Matching is by
                    // class, so this branch catches any BadgesItem instance.
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_BADGES_ITEM,
                        typeBadgesItem = payload,
                    )
                }
                is SchemeStat.TypeWishlistItem -> {
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_WISHLIST_ITEM,
                        typeWishlistItem = payload,
                    )
                }
                is OwnerButtonAppClickItem -> {
                    // OwnerButtonAppClickItem from app.stat.events2 is recorded as
                    // TYPE_OWNER_BUTTON_APP_CLICK under the "type_owner_button_app_click" key.
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_OWNER_BUTTON_APP_CLICK,
                        typeOwnerButtonAppClick = payload,
                    )
                }
                is TypeGamesCatalogClick -> {
                    // Games catalog clicks are checked second to last, after every type above. In
                    // the class, however, their field is declared near the top.
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_GAMES_CATALOG_CLICK,
                        typeGamesCatalogClick = payload,
                    )
                }
                is StatEventItem -> {
                    // StatEventItem is the last type checked. Any StatEventItem instance that
                    // matched no earlier branch is therefore recorded as
                    // TYPE_FRIEND_ENTRYPOINT_BLOCK_ITEM in typeFriendEntrypointBlockItem.
                    TypeClick(
                        item = item,
                        position = position,
                        type = EventType.TYPE_FRIEND_ENTRYPOINT_BLOCK_ITEM,
                        typeFriendEntrypointBlockItem = payload,
                    )
                }
                else -> throw IllegalArgumentException("payload must be one of (TypeImItem, TypeMarketItem, TypeMarketMarketplaceItem, TypeSuperappScreenItem, TypeMiniAppItem, TypeClickItem, TypeClickPreferenceItem, TypeUiHintItem, TypeClipViewerItem, TypeSuperappSettingsItem, TypeMarusiaConversationItem, TypeMarusiaReadingItem, TypeVideoPipItem, TypeVideoBackgroundListeningItem, TypeClassifiedsClick, TypeAliexpressClick, TypeSearchClickItem, TypeMessagingContactRecommendationsItem, TypeImChatItem, TypeProfileActionButtonItem, TypeShareItem, TypeQuestionItem, TypeBadgesItem, TypeWishlistItem, TypeOwnerButtonAppClick, TypeGamesCatalogClick, TypeFriendEntrypointBlockItem)")
            }
        }
    }
    // Empty marker interface nested in TypeClick that declares no members. It is a separate
    // interface from SchemeStatEvent.Payload2, which TypeClick itself implements.
    interface Payload2

    // Values written to the type field. Each @SerializedName makes Gson write and read the
    // lowercase string instead of the constant's name. Each string equals the JSON key of the
    // detail field that create fills for that constant; for example, TYPE_IM_ITEM is written as
    // "type_im_item", the key of typeImItem.
    enum class EventType {
        /**
         * Renaming one of these strings breaks its pairing with the detail field key of the same
         * name in the constructor. Change both together, or readers that follow the type string to
         * a key will not find the payload.
         */
        @SerializedName(value = "type_im_item")
        TYPE_IM_ITEM,
        @SerializedName(value = "type_market_item")
        TYPE_MARKET_ITEM,
        @SerializedName(value = "type_market_marketplace_item")
        TYPE_MARKET_MARKETPLACE_ITEM,
        @SerializedName(value = "type_superapp_screen_item")
        TYPE_SUPERAPP_SCREEN_ITEM,
        @SerializedName(value = "type_mini_app_item")
        TYPE_MINI_APP_ITEM,
        /**
         * Written as "type_click_item". This is set only when the payload is a TypeClickItem, not
         * for plain clicks, whose type stays null.
         */
        @SerializedName(value = "type_click_item")
        TYPE_CLICK_ITEM,
        @SerializedName(value = "type_click_preference_item")
        TYPE_CLICK_PREFERENCE_ITEM,
        @SerializedName(value = "type_catalog_banner_event_item")
        TYPE_CATALOG_BANNER_EVENT_ITEM,
        @SerializedName(value = "type_ui_hint_item")
        TYPE_UI_HINT_ITEM,
        @SerializedName(value = "type_clip_viewer_item")
        TYPE_CLIP_VIEWER_ITEM,
        @SerializedName(value = "type_superapp_settings_item")
        TYPE_SUPERAPP_SETTINGS_ITEM,
        @SerializedName(value = "type_marusia_conversation_item")
        TYPE_MARUSIA_CONVERSATION_ITEM,
        @SerializedName(value = "type_marusia_reading_item")
        TYPE_MARUSIA_READING_ITEM,
        @SerializedName(value = "type_video_pip_item")
        TYPE_VIDEO_PIP_ITEM,
        @SerializedName(value = "type_video_background_listening_item")
        TYPE_VIDEO_BACKGROUND_LISTENING_ITEM,
        /**
         * Written as "type_classifieds_click"; create sets it for TypeClassifiedsClick payloads,
         * which are stored under the same key.
         */
        @SerializedName(value = "type_classifieds_click")
        TYPE_CLASSIFIEDS_CLICK,
        @SerializedName(value = "type_aliexpress_click")
        TYPE_ALIEXPRESS_CLICK,
        @SerializedName(value = "type_search_click_item")
        TYPE_SEARCH_CLICK_ITEM,
        @SerializedName(value = "type_messaging_contact_recommendations_item")
        TYPE_MESSAGING_CONTACT_RECOMMENDATIONS_ITEM,
        @SerializedName(value = "type_im_chat_item")
        TYPE_IM_CHAT_ITEM,
        @SerializedName(value = "type_profile_action_button_item")
        TYPE_PROFILE_ACTION_BUTTON_ITEM,
        @SerializedName(value = "type_share_item")
        TYPE_SHARE_ITEM,
        @SerializedName(value = "type_question_item")
        TYPE_QUESTION_ITEM,
        @SerializedName(value = "type_badges_item")
        TYPE_BADGES_ITEM,
        @SerializedName(value = "type_wishlist_item")
        TYPE_WISHLIST_ITEM,
        /**
         * Written as "type_owner_button_app_click", matching the key on typeOwnerButtonAppClick
         * that create fills for OwnerButtonAppClickItem payloads.
         */
        @SerializedName(value = "type_owner_button_app_click")
        TYPE_OWNER_BUTTON_APP_CLICK,
        /**
         * Written as "type_games_catalog_click"; create sets it in the branch for
         * TypeGamesCatalogClick and fills typeGamesCatalogClick alongside it.
         */
        @SerializedName(value = "type_games_catalog_click")
        TYPE_GAMES_CATALOG_CLICK,
        /**
         * The last constant, set by the StatEventItem branch of create. Its string equals the key
         * on typeFriendEntrypointBlockItem, so the pairing rule holds for it like every other
         * constant that create sets.
         */
        @SerializedName(value = "type_friend_entrypoint_block_item")
        TYPE_FRIEND_ENTRYPOINT_BLOCK_ITEM
    }
}
