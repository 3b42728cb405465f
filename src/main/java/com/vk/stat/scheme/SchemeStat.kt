/*
 * Groups the scheme's item types: EventItem describes the item an event concerns, and each marker
 * class states whether it is sent as a click payload, an action item or both.
 */
package com.vk.stat.scheme

/** The stat scheme's shared item types. */
class SchemeStat {
    /** The item an event is about. */
    data class EventItem(
        val type: Type,
        val id: Long? = null,
        val ownerId: Long? = null,
        val url: String? = null,
        val name: String? = null
    ) {
        enum class Type {
            MINI_APP,
            GAME
        }
    }

    /**
     * Implements both markers, so it can serve as a click payload and as an action item.
     */
    class TypeMarketItem : TypeClick.Payload2, TypeAction.SchemeItem

    class TypeMarketMarketplaceItem : TypeClick.Payload2

    class TypeWishlistItem : TypeClick.Payload2, TypeAction.SchemeItem

    class TypeFeedItem

    class TypeMiniAppCustomEventItem : TypeAction.SchemeItem

    class TypeUniversalWidget : TypeAction.SchemeItem

    class TypeTorvaViaNavigationItem : TypeAction.SchemeItem

    class TypeVoipCallItem : TypeAction.SchemeItem
}
