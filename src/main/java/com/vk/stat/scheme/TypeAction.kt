/*
 * Wraps a single statistics payload in a tagged record: a `type` discriminator plus one nullable
 * field per payload kind. Because the constructor is private, records are built through
 * Factory.create. It runs a when over the payload's runtime class, picks the TypeKind constant and
 * the field that share one JSON name, and leaves every other field at its null default. Gson
 * writes the record using the @SerializedName strings, so the enum value stored under "type" reads
 * the same as the key of the one filled field. A SchemeItem that no branch recognises makes create
 * throw instead of returning a record.
 */
package com.vk.stat.scheme

import com.vk.stat.scheme.SchemeStat.TypeMarketItem
import com.vk.stat.scheme.SchemeStat.TypeMiniAppCustomEventItem
import com.vk.stat.scheme.SchemeStat.TypeUniversalWidget
import com.vk.stat.scheme.SchemeStat.TypeTorvaViaNavigationItem
import com.vk.stat.scheme.SchemeStat.TypeVoipCallItem
import com.vk.stat.scheme.SchemeStat.TypeWishlistItem
import com.vk.stat.sak.scheme.TypeRegistrationItem
import com.vk.stat.sak.scheme.TypeSakSessionsEventItem
import com.google.gson.annotations.SerializedName
import app.stat.events2.MarketingTransitionItem
import app.stat.events2.OwnerButtonAppItem
import app.stat.events2.SearchItem
import app.stat.events2.VkRunItem
import app.stat.events2.VoipErrorItem

/**
 * @param type General type of action
 * @param typeRegistrationItem Open when type equals to `TYPE_REGISTRATION_ITEM`
 * @param typeTorvaViaNavigationItem Open when type equals to `TYPE_VK_CONNECT_NAVIGATION_ITEM`
 * @param typeAudioLyricsItem Open when type equals to `TYPE_AUDIO_LYRICS_ITEM`
 * @param typeAudioOfflineItem Open when type equals to `TYPE_AUDIO_OFFLINE_ITEM`
 * @param typeWishlistItem Open when type equals to `TYPE_WISHLIST_ITEM`
 * @param typeStoryPublishItem Open when type equals to `TYPE_STORY_PUBLISH_ITEM`
 * @param typeMarketingTransitionItem Open when type equals to `TYPE_MARKETING_TRANSITION_ITEM`
 * @param typeVoipCallItem Open when type equals to `TYPE_VOIP_CALL_ITEM`
 * @param typeVoipErrorItem Open when type equals to `TYPE_VOIP_ERROR_ITEM`
 * @param typeUiHintItem Open when type equals to `TYPE_UI_HINT_ITEM`
 * @param typeVkBridge Open when type equals to `TYPE_VK_BRIDGE`
 * @param typeUniversalWidget Open when type equals to `TYPE_UNIVERSAL_WIDGET`
 * @param typeMarketItem Open when type equals to `TYPE_MARKET_ITEM`
 * @param typePushRequestItem Open when type equals to `TYPE_PUSH_REQUEST_ITEM`
 * @param typeWelleZaCheckoutItem Open when type equals to `TYPE_VK_PAY_CHECKOUT_ITEM`
 * @param typeSakSessionsEventItem Open when type equals to `TYPE_SAK_SESSIONS_EVENT_ITEM`
 * @param typeEasterEggsItem Open when type equals to `TYPE_EASTER_EGGS_ITEM`
 * @param typeVkRunItem Open when type equals to `TYPE_VK_RUN_ITEM`
 * @param typeCastEventItem Open when type equals to `TYPE_CAST_EVENT_ITEM`
 * @param typeMessagingContactRecommendationsItem Open when type equals to `TYPE_MESSAGING_CONTACT_RECOMMENDATIONS_ITEM`
 * @param typeMessagingActionItem Open when type equals to `TYPE_MESSAGING_ACTION_ITEM`
 * @param typeMessagingAudioMessageItem Open when type equals to `TYPE_MESSAGING_AUDIO_MESSAGE_ITEM`
 * @param typeSuperappBirthdayPresentItem Open when type equals to `TYPE_SUPERAPP_BIRTHDAY_PRESENT_ITEM`
 * @param typeMiniAppCustomEventItem Open when type equals to `TYPE_MINI_APP_CUSTOM_EVENT_ITEM`
 * @param typeMarusiaConversationItem Open when type equals to `TYPE_MARUSIA_CONVERSATION_ITEM`
 * @param typeMarusiaReadingItem Open when type equals to `TYPE_MARUSIA_READING_ITEM`
 * @param typeTorvaViaQuestionnaire Open when type equals to `TYPE_VK_CONNECT_QUESTIONNAIRE`
 * @param typeSuperappSnowItem Open when type equals to `TYPE_SUPERAPP_SNOW_ITEM`
 * @param typeCallerIdEventItem Open when type equals to `TYPE_CALLER_ID_EVENT_ITEM`
 * @param typeSuperappStatlogItem Open when type equals to `TYPE_SUPERAPP_STATLOG_ITEM`
 * @param typeOwnerButtonAppRenderItem Open when type equals to `TYPE_OWNER_BUTTON_APP_RENDER_ITEM`
 * @param typeSearchItem Open when type equals to `TYPE_SEARCH_ITEM`
 */
public data class TypeAction private constructor(
    @SerializedName("type")
    public val type: TypeKind,
    @SerializedName("type_registration_item")
    public val typeRegistrationItem: TypeRegistrationItem? = null,
    @SerializedName("type_vk_connect_navigation_item")
    public val typeTorvaViaNavigationItem: TypeTorvaViaNavigationItem? = null,
    @SerializedName("type_audio_lyrics_item")
    public val typeAudioLyricsItem: TypeAudioLyricsItem? = null,
    @SerializedName("type_audio_offline_item")
    public val typeAudioOfflineItem: TypeAudioOfflineItem? = null,
    @SerializedName("type_wishlist_item")
    public val typeWishlistItem: TypeWishlistItem? = null,
    @SerializedName("type_story_publish_item")
    public val typeStoryPublishItem: TypeStoryPublishItem? = null,
    @SerializedName("type_marketing_transition_item")
    public val typeMarketingTransitionItem: MarketingTransitionItem? = null,
    @SerializedName("type_voip_call_item")
    public val typeVoipCallItem: TypeVoipCallItem? = null,
    @SerializedName("type_voip_error_item")
    public val typeVoipErrorItem: VoipErrorItem? = null,
    @SerializedName("type_ui_hint_item")
    public val typeUiHintItem: UiHintItem? = null,
    @SerializedName("type_vk_bridge")
    public val typeVkBridge: TypeVkBridge? = null,
    @SerializedName("type_universal_widget")
    public val typeUniversalWidget: TypeUniversalWidget? = null,
    @SerializedName("type_market_item")
    public val typeMarketItem: TypeMarketItem? = null,
    @SerializedName("type_push_request_item")
    public val typePushRequestItem: TypePushRequestItem? = null,
    @SerializedName("type_vk_pay_checkout_item")
    public val typeWelleZaCheckoutItem: TypeWelleZaCheckoutItem? = null,
    @SerializedName("type_sak_sessions_event_item")
    public val typeSakSessionsEventItem: TypeSakSessionsEventItem? = null,
    @SerializedName("type_easter_eggs_item")
    public val typeEasterEggsItem: TypeEasterEggsItem? = null,
    @SerializedName("type_vk_run_item")
    public val typeVkRunItem: VkRunItem? = null,
    @SerializedName("type_cast_event_item")
    public val typeCastEventItem: TypeCastEventItem? = null,
    @SerializedName("type_messaging_contact_recommendations_item")
    public val typeMessagingContactRecommendationsItem: ContactRecommendationsItem? = null,
    @SerializedName("type_messaging_action_item")
    public val typeMessagingActionItem: MessagingActionItem? = null,
    @SerializedName("type_messaging_audio_message_item")
    public val typeMessagingAudioMessageItem: TypeMessagingAudioMessageItem? = null,
    @SerializedName("type_superapp_birthday_present_item")
    public val typeSuperappBirthdayPresentItem: BirthdayPresentItem? = null,
    @SerializedName("type_mini_app_custom_event_item")
    public val typeMiniAppCustomEventItem: TypeMiniAppCustomEventItem? = null,
    @SerializedName("type_marusia_conversation_item")
    public val typeMarusiaConversationItem: TypeMarusiaConversationItem? = null,
    @SerializedName("type_marusia_reading_item")
    public val typeMarusiaReadingItem: TypeMarusiaReadingItem? = null,
    @SerializedName("type_vk_connect_questionnaire")
    public val typeTorvaViaQuestionnaire: TorvaViaQuestionnaire? = null,
    @SerializedName("type_superapp_snow_item")
    public val typeSuperappSnowItem: SuperappSnowItem? = null,
    @SerializedName("type_caller_id_event_item")
    public val typeCallerIdEventItem: TypeCallerIdEventItem? = null,
    @SerializedName("type_superapp_statlog_item")
    public val typeSuperappStatlogItem: SuperappStatlogItem? = null,
    @SerializedName("type_owner_button_app_render_item")
    public val typeOwnerButtonAppRenderItem: OwnerButtonAppItem? = null,
    @SerializedName("type_search_item")
    public val typeSearchItem: SearchItem? = null,
) : SchemeStatEvent.Payload2 {

    // Discriminator written under the "type" key. Each constant's @SerializedName is the exact
    // JSON key of the payload field it pairs with, so a reader can take the type string and look
    // up the key of the same name. Gson writes enum constants by these names, not by ordinal, so
    // the order here, which differs from the constructor's field order, does not change the JSON.
    // A constant without an annotation would fall back to its Kotlin name in upper case.
    public enum class TypeKind {
        /**
         * Example: create with a TypeRegistrationItem sets this constant, and Gson with its
         * default settings, which skip nulls, emits
         * {"type":"type_registration_item","type_registration_item":{...}} and leaves out the
         * other 31 payload fields.
         */
        @SerializedName("type_registration_item")
        TYPE_REGISTRATION_ITEM,

        /**
         * The JSON name says vk_connect_navigation while the field and class are named
         * TorvaViaNavigation; only the two strings have to match each other, and the Kotlin names
         * are free.
         */
        @SerializedName("type_vk_connect_navigation_item")
        TYPE_VK_CONNECT_NAVIGATION_ITEM,

        @SerializedName("type_wishlist_item")
        TYPE_WISHLIST_ITEM,

        @SerializedName("type_story_publish_item")
        TYPE_STORY_PUBLISH_ITEM,

        @SerializedName("type_marketing_transition_item")
        TYPE_MARKETING_TRANSITION_ITEM,

        @SerializedName("type_voip_call_item")
        TYPE_VOIP_CALL_ITEM,

        @SerializedName("type_voip_error_item")
        TYPE_VOIP_ERROR_ITEM,

        @SerializedName("type_ui_hint_item")
        TYPE_UI_HINT_ITEM,

        @SerializedName("type_vk_bridge")
        TYPE_VK_BRIDGE,

        @SerializedName("type_universal_widget")
        TYPE_UNIVERSAL_WIDGET,

        @SerializedName("type_market_item")
        TYPE_MARKET_ITEM,

        @SerializedName("type_push_request_item")
        TYPE_PUSH_REQUEST_ITEM,

        /**
         * This string pairs with the field typeWelleZaCheckoutItem, which carries the same
         * type_vk_pay_checkout_item name; renaming either string alone would break the pairing.
         */
        @SerializedName("type_vk_pay_checkout_item")
        TYPE_VK_PAY_CHECKOUT_ITEM,

        @SerializedName("type_sak_sessions_event_item")
        TYPE_SAK_SESSIONS_EVENT_ITEM,

        @SerializedName("type_easter_eggs_item")
        TYPE_EASTER_EGGS_ITEM,

        @SerializedName("type_vk_run_item")
        TYPE_VK_RUN_ITEM,

        /**
         * The two audio constants sit after TYPE_VK_RUN_ITEM here but come second and third among
         * the constructor fields. Neither Gson's naming nor create depends on position, so the
         * difference does not reach the output.
         */
        @SerializedName("type_audio_lyrics_item")
        TYPE_AUDIO_LYRICS_ITEM,

        @SerializedName("type_audio_offline_item")
        TYPE_AUDIO_OFFLINE_ITEM,

        @SerializedName("type_cast_event_item")
        TYPE_CAST_EVENT_ITEM,

        /**
         * Paired with typeMessagingContactRecommendationsItem, whose class is
         * ContactRecommendationsItem; create matches on the class, so the constant and the key
         * come from the branch, not from the class name.
         */
        @SerializedName("type_messaging_contact_recommendations_item")
        TYPE_MESSAGING_CONTACT_RECOMMENDATIONS_ITEM,

        @SerializedName("type_messaging_action_item")
        TYPE_MESSAGING_ACTION_ITEM,

        @SerializedName("type_messaging_audio_message_item")
        TYPE_MESSAGING_AUDIO_MESSAGE_ITEM,

        @SerializedName("type_superapp_birthday_present_item")
        TYPE_SUPERAPP_BIRTHDAY_PRESENT_ITEM,

        @SerializedName("type_mini_app_custom_event_item")
        TYPE_MINI_APP_CUSTOM_EVENT_ITEM,

        @SerializedName("type_story_view_item")
        TYPE_STORY_VIEW_ITEM,

        @SerializedName("type_marusia_conversation_item")
        TYPE_MARUSIA_CONVERSATION_ITEM,

        @SerializedName("type_marusia_reading_item")
        TYPE_MARUSIA_READING_ITEM,

        @SerializedName("type_vk_connect_questionnaire")
        TYPE_VK_CONNECT_QUESTIONNAIRE,

        @SerializedName("type_superapp_snow_item")
        TYPE_SUPERAPP_SNOW_ITEM,

        @SerializedName("type_caller_id_event_item")
        TYPE_CALLER_ID_EVENT_ITEM,

        @SerializedName("type_superapp_statlog_item")
        TYPE_SUPERAPP_STATLOG_ITEM,

        @SerializedName("type_owner_button_app_render_item")
        TYPE_OWNER_BUTTON_APP_RENDER_ITEM,

        /**
         * Kotlin allows the trailing comma after the last constant, so a new constant can be
         * appended without touching this line.
         */
        @SerializedName("type_search_item")
        TYPE_SEARCH_ITEM,
    }

    // Marker interface that create accepts. It declares no members, so create can only test a
    // payload's runtime class. A class that implements it but is missing from the when reaches the
    // else branch and throws.
    public interface SchemeItem

    // A named companion, so callers can write either TypeAction.create(...) or
    // TypeAction.Factory.create(...).
    public companion object Factory {
        /**
         * Returns a record whose type and single non-null field both match the payload's runtime
         * class, storing the given payload reference as it is. Throws IllegalArgumentException for
         * a SchemeItem of any other class.
         */
        public fun create(payload: SchemeItem): TypeAction {
            // Branches are tried top to bottom and the first `is` match wins, so if one payload
            // class extended another listed further down, the earlier branch would claim it. The
            // when is used as a statement, which is why every branch has an explicit return and
            // the else must throw.
            when (payload) {
                is TypeRegistrationItem -> {
                    // Named arguments set only type and one payload field; every other field takes
                    // its `= null` default from the constructor.
                    return TypeAction(
                        type = TypeKind.TYPE_REGISTRATION_ITEM,
                        typeRegistrationItem = payload
                    )
                }
                is TypeTorvaViaNavigationItem -> {
                    // This class is imported from SchemeStat, as are the wishlist, voip call,
                    // universal widget, market and mini app event classes. The other payload
                    // classes come from the two other imported packages or from this package.
                    return TypeAction(
                        type = TypeKind.TYPE_VK_CONNECT_NAVIGATION_ITEM,
                        typeTorvaViaNavigationItem = payload
                    )
                }
                is TypeWishlistItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_WISHLIST_ITEM,
                        typeWishlistItem = payload
                    )
                }
                is TypeStoryPublishItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_STORY_PUBLISH_ITEM,
                        typeStoryPublishItem = payload
                    )
                }
                is MarketingTransitionItem -> {
                    // MarketingTransitionItem comes from app.stat.events2, so it is matched by its
                    // unprefixed class name, while its constant and key keep the type_ prefix.
                    return TypeAction(
                        type = TypeKind.TYPE_MARKETING_TRANSITION_ITEM,
                        typeMarketingTransitionItem = payload
                    )
                }
                is TypeVoipCallItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_VOIP_CALL_ITEM,
                        typeVoipCallItem = payload
                    )
                }
                is VoipErrorItem -> {
                    // VoipErrorItem and TypeVoipCallItem have separate branches and constants;
                    // create never fills typeVoipCallItem for a VoipErrorItem.
                    return TypeAction(
                        type = TypeKind.TYPE_VOIP_ERROR_ITEM,
                        typeVoipErrorItem = payload
                    )
                }
                is UiHintItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_UI_HINT_ITEM,
                        typeUiHintItem = payload
                    )
                }
                is TypeVkBridge -> {
                    return TypeAction(
                        type = TypeKind.TYPE_VK_BRIDGE,
                        typeVkBridge = payload
                    )
                }
                is TypeUniversalWidget -> {
                    return TypeAction(
                        type = TypeKind.TYPE_UNIVERSAL_WIDGET,
                        typeUniversalWidget = payload
                    )
                }
                is TypeMarketItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_MARKET_ITEM,
                        typeMarketItem = payload
                    )
                }
                is TypePushRequestItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_PUSH_REQUEST_ITEM,
                        typePushRequestItem = payload
                    )
                }
                is TypeWelleZaCheckoutItem -> {
                    // TypeWelleZaCheckoutItem is stored under the key type_vk_pay_checkout_item;
                    // this branch is the only code that links the two names.
                    return TypeAction(
                        type = TypeKind.TYPE_VK_PAY_CHECKOUT_ITEM,
                        typeWelleZaCheckoutItem = payload
                    )
                }
                is TypeSakSessionsEventItem -> {
                    // TypeSakSessionsEventItem is imported from com.vk.stat.sak.scheme, like
                    // TypeRegistrationItem in the first branch.
                    return TypeAction(
                        type = TypeKind.TYPE_SAK_SESSIONS_EVENT_ITEM,
                        typeSakSessionsEventItem = payload
                    )
                }
                is TypeEasterEggsItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_EASTER_EGGS_ITEM,
                        typeEasterEggsItem = payload
                    )
                }
                is VkRunItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_VK_RUN_ITEM,
                        typeVkRunItem = payload
                    )
                }
                is TypeAudioLyricsItem -> {
                    // The audio branches follow the run branch, matching the enum's order rather
                    // than the constructor's.
                    return TypeAction(
                        type = TypeKind.TYPE_AUDIO_LYRICS_ITEM,
                        typeAudioLyricsItem = payload
                    )
                }
                is TypeAudioOfflineItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_AUDIO_OFFLINE_ITEM,
                        typeAudioOfflineItem = payload
                    )
                }
                is TypeCastEventItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_CAST_EVENT_ITEM,
                        typeCastEventItem = payload
                    )
                }
                is ContactRecommendationsItem -> {
                    // The class name drops the Messaging prefix that both the constant and the
                    // field keep.
                    return TypeAction(
                        type = TypeKind.TYPE_MESSAGING_CONTACT_RECOMMENDATIONS_ITEM,
                        typeMessagingContactRecommendationsItem = payload
                    )
                }
                is MessagingActionItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_MESSAGING_ACTION_ITEM,
                        typeMessagingActionItem = payload
                    )
                }
                is TypeMessagingAudioMessageItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_MESSAGING_AUDIO_MESSAGE_ITEM,
                        typeMessagingAudioMessageItem = payload
                    )
                }
                is BirthdayPresentItem -> {
                    // BirthdayPresentItem is stored in typeSuperappBirthdayPresentItem, so the
                    // Superapp prefix comes from this branch alone.
                    return TypeAction(
                        type = TypeKind.TYPE_SUPERAPP_BIRTHDAY_PRESENT_ITEM,
                        typeSuperappBirthdayPresentItem = payload
                    )
                }
                is TypeMiniAppCustomEventItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_MINI_APP_CUSTOM_EVENT_ITEM,
                        typeMiniAppCustomEventItem = payload
                    )
                }
                is TypeMarusiaConversationItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_MARUSIA_CONVERSATION_ITEM,
                        typeMarusiaConversationItem = payload
                    )
                }
                is TypeMarusiaReadingItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_MARUSIA_READING_ITEM,
                        typeMarusiaReadingItem = payload
                    )
                }
                is TorvaViaQuestionnaire -> {
                    // TorvaViaQuestionnaire has no "Item" suffix, and neither do its constant and
                    // key. All three must still agree exactly.
                    return TypeAction(
                        type = TypeKind.TYPE_VK_CONNECT_QUESTIONNAIRE,
                        typeTorvaViaQuestionnaire = payload
                    )
                }
                is SuperappSnowItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_SUPERAPP_SNOW_ITEM,
                        typeSuperappSnowItem = payload
                    )
                }
                is TypeCallerIdEventItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_CALLER_ID_EVENT_ITEM,
                        typeCallerIdEventItem = payload
                    )
                }
                is SuperappStatlogItem -> {
                    return TypeAction(
                        type = TypeKind.TYPE_SUPERAPP_STATLOG_ITEM,
                        typeSuperappStatlogItem = payload
                    )
                }
                is OwnerButtonAppItem -> {
                    // Render appears only in the constant and the key, not in the class name
                    // OwnerButtonAppItem.
                    return TypeAction(
                        type = TypeKind.TYPE_OWNER_BUTTON_APP_RENDER_ITEM,
                        typeOwnerButtonAppRenderItem = payload
                    )
                }
                is SearchItem -> {
                    // This is the last recognised kind. A new payload needs a constructor field, a
                    // TypeKind constant with the same @SerializedName string, and a branch here;
                    // without the branch, create throws for it.
                    return TypeAction(
                        type = TypeKind.TYPE_SEARCH_ITEM,
                        typeSearchItem = payload
                    )
                }
                else -> {
                    // Reached for any SchemeItem whose class matches no branch, including new
                    // implementations of the interface. Nothing is built and the exception
                    // propagates to the caller. The message is a fixed string and does not name
                    // the class that was actually passed.
                    throw IllegalArgumentException("payload must be one of (TypeRegistrationItem, TypeTorvaViaNavigationItem, TypeWishlistItem, TypeStoryPublishItem, TypeMarketingTransitionItem, TypeVoipCallItem, TypeVoipErrorItem, TypeUiHintItem, TypeVkBridge, TypeUniversalWidget, TypeMarketItem, TypePushRequestItem, TypeWelleZaCheckoutItem, TypeSakSessionsEventItem, TypeEasterEggsItem, TypeVkRunItem, TypeAudioLyricsItem, TypeAudioOfflineItem, TypeCastEventItem, TypeMessagingContactRecommendationsItem, TypeMessagingActionItem, TypeMessagingAudioMessageItem, TypeSuperappBirthdayPresentItem, TypeMiniAppCustomEventItem, TypeMarusiaConversationItem, TypeMarusiaReadingItem, TypeTorvaViaQuestionnaire, TypeSuperappSnowItem, TypeCallerIdEventItem, TypeSuperappStatlogItem, TypeOwnerButtonAppRenderItem, TypeSearchItem)")
                }
            }
        }
    }
}
