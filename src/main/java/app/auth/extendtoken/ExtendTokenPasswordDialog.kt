/*
 * Shows a password prompt in a bottom-sheet dialog that is stretched to full height and expanded
 * as soon as it appears. Callers pass the bundle from newArguments, which stores a
 * VkAskPasswordData under a private key. onViewCreated reads that data back, hands it to the
 * password view and gives that view focus. The toolbar's navigation icon calls initImeHelper on
 * ViewUtils.instance and then dismisses the dialog.
 */
package app.auth.extendtoken

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.BaseAuthSheetDialog
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.migrationpassword.VkcMigrationPasswordView
import resources.Id
import resources.Layout
import resources.Style
import app.auth.errors.ViewUtils

class ExtendTokenPasswordDialog : BaseAuthSheetDialog() {

    /**
     * Set in onViewCreated, so reading it before then throws.
     */
    private lateinit var askPasswordData: VkAskPasswordData
    private var layoutResId: Int = Layout.m

    // Stretches the bottom sheet to full height and opens it expanded.
    private fun expandSheet(de: DialogInterface) {
        // The cast holds because this listener is only installed in onCreateDialog, which always
        // builds a BottomSheetDialog.
        val sheet = de as BottomSheetDialog
        // If no view matches, the sheet keeps its default height and state.
        sheet.findViewById<View>(Id.f)?.let { ll ->
            val behavior = BottomSheetBehavior.from(ll)
            ll.layoutParams = ll.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun getTheme(): Int = Style.d

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), getTheme())
        // Expanding here, not at creation, acts on the sheet's views once the dialog is shown.
        dialog.setOnShowListener { expandSheet(it) }
        return dialog
    }

    override fun contentLayoutId(): Int = layoutResId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when the arguments or the entry are missing, so the arguments must come
        // from newArguments.
        askPasswordData = arguments?.getParcelable<VkAskPasswordData>(Companion.EXTRA_EXTEND_TOKEN_PASSWORD_DATA)!!

        val vkcMigrationPasswordView = view.findViewById<VkcMigrationPasswordView>(Id.g0)
        vkcMigrationPasswordView.setAskPasswordData(askPasswordData)
        vkcMigrationPasswordView.requestFocus()

        val toolbar = view.findViewById<VkAuthToolbar>(Id.X)
        toolbar.setNavigationIconVisible(true)
        toolbar.setNavigationOnClickListener {
            ViewUtils.instance.initImeHelper(it.context)
            dialog?.dismiss()
        }
    }

    companion object {

        private const val EXTRA_EXTEND_TOKEN_PASSWORD_DATA = "extra_extend_token_password_data"

        fun newArguments(extendTokenData: VkAskPasswordData): Bundle {
            // Capacity 1 matches the single entry stored.
            val bundle = Bundle(1)
            bundle.putParcelable(EXTRA_EXTEND_TOKEN_PASSWORD_DATA, extendTokenData)
            return bundle
        }
    }
}
