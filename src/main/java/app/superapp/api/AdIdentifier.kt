/*
 * Identifies an ad either by numeric id with its advertisement type, or as undefined.
 */
package app.superapp.api

import com.vk.superapp.api.dto.ad.AdvertisementType

sealed class AdIdentifier {
    data class Id(
        val id: Int,
        val adType: AdvertisementType
    ) : AdIdentifier()
    object Undefined : AdIdentifier()
}
