/*
 * Carries the routing data for an OAuth flow (service, optional JalsaVelInfo, optional argument
 * Bundle, goal) through the Serializer stream. serializeTo writes and CREATOR reads the fields in
 * one fixed order, so a change to one must be mirrored in the other.
 */
package com.vk.auth.oauth

import android.os.Bundle
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.core.serialize.Serializer
import com.vk.jalsavel.JalsaVelInfo

class VkOAuthRouterInfo(
    val oAuthService: OAuthService,
    val jalsaVelInfo: JalsaVelInfo?,
    val args: Bundle?,
    val goal: OAuthGoal
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        // Enums are stored by name, so renaming a constant breaks reading back data written
        // earlier.
        s.writeString(oAuthService.name)
        s.writeParcelable(jalsaVelInfo)
        s.writeBundle(args)
        s.writeString(goal.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkOAuthRouterInfo) return false

        if (oAuthService != other.oAuthService) return false
        if (jalsaVelInfo != other.jalsaVelInfo) return false
        // Bundle does not override equals, so two distinct bundles with the same contents are
        // unequal here.
        if (args != other.args) return false
        if (goal != other.goal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = oAuthService.hashCode()
        // Null fields hash as 0, keeping hashCode consistent with equals.
        result = 31 * result + (jalsaVelInfo?.hashCode() ?: 0)
        result = 31 * result + (args?.hashCode() ?: 0)
        result = 31 * result + goal.hashCode()
        return result
    }

    override fun toString(): String {
        return "VkOAuthRouterInfo(oAuthService=$oAuthService, jalsaVelInfo=$jalsaVelInfo, args=$args, goal=$goal)"
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where parcel-style creators are looked up.
         */
        @JvmField
        val CREATOR = object : Serializer.Creator<VkOAuthRouterInfo> {
            override fun createFromSerializer(s: Serializer): VkOAuthRouterInfo {
                // A null name fails on !! and an unknown name makes valueOf throw
                // IllegalArgumentException.
                val oAuthService = OAuthService.valueOf(s.readString()!!)
                val jalsaVelInfo = s.readParcelable(JalsaVelInfo::class.java.classLoader)
                // The bundle is read with the class loader of VkExternalAuthStartArgument so that
                // its contents can be unpacked.
                val args = s.readBundle(VkExternalAuthStartArgument::class.java.classLoader)
                val goal = OAuthGoal.valueOf(s.readString()!!)
                return VkOAuthRouterInfo(oAuthService, jalsaVelInfo, args, goal)
            }

            override fun newArray(size: Int) = arrayOfNulls<VkOAuthRouterInfo>(size)
        }
    }
}
