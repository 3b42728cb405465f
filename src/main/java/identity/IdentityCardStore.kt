package identity

import android.content.SharedPreferences
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityCardData

/**
 * Picks the card of a type that a mini app gets: the one whose id is stored under the type, else
 * the first.
 */
object IdentityCardStore {

    @JvmStatic
    fun getCard(preferences: SharedPreferences, cardData: WebIdentityCardData, type: String): WebIdentityCard? =
        cardData.getCardById(type, preferences.getInt(type, 0)) ?: cardData.getCards(type).firstOrNull()

    @JvmStatic
    fun getCardCount(preferences: SharedPreferences, cardData: WebIdentityCardData, type: String): Int =
        cardData.getCards(type).size
}
