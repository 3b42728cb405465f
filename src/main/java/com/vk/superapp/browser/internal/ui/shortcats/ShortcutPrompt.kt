/*
 * Builds and shows a yes/cancel dialog offering the given mini app as a shortcut, using game
 * wording when the app is a game.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bellalor.android.R
import com.vk.superapp.api.dto.app.WebApiApplication

/** The prompt that offers a mini app as a home-screen shortcut. */
class ShortcutPrompt(private val context: Context, private val app: WebApiApplication) {

    /**
     * The dialog is already shown when this returns; it is returned so the caller can dismiss it.
     * Only the positive button runs onAdd, and cancel just closes the dialog.
     */
    fun show(onAdd: () -> Unit): AlertDialog {
        val title = if (app.isGame()) R.string.game_shortcut_title else R.string.app_shortcut_title
        val message = if (app.isGame()) R.string.game_shortcut_subtitle else R.string.app_shortcut_subtitle
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.vk_apps_add) { _, _ -> onAdd() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Names where the prompt was opened from.
     */
    enum class Source {
        ACTION_MENU
    }
}
