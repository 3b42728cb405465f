/*
 * Builds an AlertDialog through a chained builder that takes resource ids and plain Kotlin
 * lambdas, wrapping each lambda in the listener type AlertDialog expects. The setters can be
 * called in any order before show(), which both creates and displays the dialog.
 */
package modal

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/** A modal dialog with a tinted icon, a title, a message and up to two buttons. */
class ModalDialog {

    class Builder(private val context: Context) {
        private val builder = AlertDialog.Builder(context)

        fun setIcon(iconRes: Int, tintAttr: Int): Builder {
            // mutate() gives this dialog its own drawable state, so the tint does not spread to
            // other users of the same resource.
            val icon = ContextCompat.getDrawable(context, iconRes)?.mutate()
            val value = TypedValue()
            // The tint is applied only when the theme resolves the attribute; otherwise the icon
            // keeps its own colours, and a missing drawable passes null to setIcon.
            if (icon != null && context.theme.resolveAttribute(tintAttr, value, true)) {
                icon.setTint(value.data)
            }
            builder.setIcon(icon)
            return this
        }

        fun setTitle(titleRes: Int): Builder {
            builder.setTitle(titleRes)
            return this
        }

        fun setMessage(messageRes: Int): Builder {
            builder.setMessage(messageRes)
            return this
        }

        fun setPositiveButton(textRes: Int, onClick: () -> Unit): Builder {
            // The dialog and button index are dropped, and AlertDialog dismisses the dialog after
            // the lambda runs.
            builder.setPositiveButton(textRes) { _, _ -> onClick() }
            return this
        }

        fun setNegativeButton(textRes: Int, onClick: () -> Unit): Builder {
            builder.setNegativeButton(textRes) { _, _ -> onClick() }
            return this
        }

        fun setOnCancelListener(onCancel: () -> Unit): Builder {
            builder.setOnCancelListener { onCancel() }
            return this
        }

        fun show(): AlertDialog = builder.show()
    }
}
