/*
 * A container that records a migration-screen event in AuthFunnel when it is created. It then
 * inflates a layout holding a VkFastLoginView, using the context wrapped with the app theme.
 */
package com.vk.auth.ui.migration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.vk.auth.ui.fastlogin.VkFastLoginView
import auth.funnel.AuthFunnel
import res.Id
import res.Layout
import ui.ContextThemeKt.withAppTheme

internal class VkMigrationView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    withAppTheme(ctx),
    attrs,
    defStyleAttr
) {

    init {
        // Runs in init, so each constructed instance reports one showing, and it does so before
        // the layout is inflated.
        AuthFunnel.INSTANCE.showJalsaVelMigration()
        LayoutInflater
            .from(getContext())
            .inflate(Layout.vk_migration_view, this, true)
        findViewById<VkFastLoginView>(Id.fast_login_view)
    }
}
