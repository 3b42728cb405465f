/*
 * Builds an alert dialog from the icon, title and subtitle that create stores as fragment
 * arguments, plus button texts and a listener set on the instance. The arguments survive
 * recreation of the fragment. The texts and listener are plain fields, so a recreated fragment
 * falls back to ok and cancel and has no listener, and the safe calls then report nothing.
 */
package ids.layout

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dialog2.ActionDialog

/**
 * Explains a permission before the system prompt: the positive button reports onTitleClicked, the
 * negative one onCancelClicked and a dismissal by back or outside touch onCancel.
 */
class PermissionDialog : DialogFragment() {
    private var listener: ActionDialog.DialogListener? = null
    /**
     * The defaults are the platform's ok and cancel strings. The setters take effect only if
     * called before onCreateDialog builds the dialog.
     */
    private var positiveText = android.R.string.ok
    private var negativeText = android.R.string.cancel

    fun setPositiveButtonText(textRes: Int) { positiveText = textRes }

    fun setNegativeButtonText(textRes: Int) { negativeText = textRes }

    fun setDialogListener(listener: ActionDialog.DialogListener) { this.listener = listener }

    fun showDialog(fragmentManager: FragmentManager, tag: String) = show(fragmentManager, tag)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws when no arguments were set, so the dialog must be made through create.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setIcon(args.getInt(KEY_IMAGE))
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_SUBTITLE))
            .setPositiveButton(positiveText) { _, _ -> listener?.onTitleClicked() }
            .setNegativeButton(negativeText) { _, _ -> listener?.onCancelClicked() }
            .create()
    }

    /**
     * This runs for back press or outside touch, not for button presses, so a dismissal by button
     * reports only that button's method.
     */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    companion object {
        private const val KEY_IMAGE = "image"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"

        /**
         * The image is a drawable resource id handed to setIcon.
         */
        fun create(image: Int, title: String, subtitle: String) = PermissionDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_IMAGE, image)
                putString(KEY_TITLE, title)
                putString(KEY_SUBTITLE, subtitle)
            }
        }
    }
}
