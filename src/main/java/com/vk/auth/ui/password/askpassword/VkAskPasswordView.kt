package com.vk.auth.ui.password.askpassword

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.vk.auth.ui.password.migrationpassword.VkcMigrationPasswordView

/** The ask-password sheet's view: the password form for the data it is given. */
class VkAskPasswordView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle) {

    private val passwordForm = VkcMigrationPasswordView(ctx).also { addView(it) }

    fun setAskPasswordData(askPasswordData: VkAskPasswordData) = passwordForm.setAskPasswordData(askPasswordData)
}
