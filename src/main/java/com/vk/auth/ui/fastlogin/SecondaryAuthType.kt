/*
 * Maps the supported secondary OAuth services to the title, subtitle and icon resources a UI shows
 * for them. The companion converts an OAuthService, or a JalsaVelInfo, by matching each constant's
 * service.oAuthService and returns null when nothing matches. requireFromOAuthService turns that
 * null into an exception. getTintedIcon loads the icon and tints it with the theme's icon_tint
 * color.
 */
package com.vk.auth.ui.fastlogin

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vk.auth.oauth.OAuthService
import com.vk.auth.ui.AuthService
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.resolveColor
import com.vk.jalsavel.JalsaVelInfo
import res.Attrs
import res.Drawables
import res.Strings

enum class SecondaryAuthType(
    val service: AuthService,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @DrawableRes private val iconRes: Int,
) {
    MAILRU(
        service = AuthService.MAILRU,
        titleRes = Strings.mailru_title,
        subtitleRes = Strings.mailru_subtitle,
        iconRes = Drawables.ic_mailru,
    );

    val oAuthService: OAuthService
        get() = service.oAuthService

    /**
     * mutate() gives this drawable its own state before setTint, so the tint does not spread to
     * other drawables loaded from the same resource. Returns null when getDrawableCompat yields no
     * drawable.
     */
    fun getTintedIcon(context: Context): Drawable? {
        return context.getDrawableCompat(iconRes)?.apply {
            mutate()
            setTint(context.resolveColor(Attrs.icon_tint))
        }
    }

    companion object {
        fun fromJalsaVelInfo(jalsaVelInfo: JalsaVelInfo): SecondaryAuthType? =
            OAuthService.fromJalsaVelInfo(jalsaVelInfo)?.let(::fromOAuthService)

        fun fromOAuthService(oAuthService: OAuthService?): SecondaryAuthType? {
            if (oAuthService == null) {
                return null
            }

            // This is a linear scan over the constants. With MAILRU as the only constant, any
            // other service yields null.
            return SecondaryAuthType.values().find { it.oAuthService == oAuthService }
        }

        /**
         * Use this where an unsupported service is a programming error; the exception message
         * names the service.
         */
        fun requireFromOAuthService(service: OAuthService) = fromOAuthService(service)
            ?: throw IllegalArgumentException("${service.name} is not supported as secondary auth!")
    }
}
