package funnel

import com.vk.registration.funnels.TrackingFields
import com.vk.stat.sak.scheme.StatScreen

/** A sign-in screen that reports where it is and which of its fields the funnel statistics read. */
interface FunnelProvider {
    val analyticsLocation: StatScreen

    fun getFunnelHandlers(): List<Pair<TrackingFields.Field, () -> String?>>
}
