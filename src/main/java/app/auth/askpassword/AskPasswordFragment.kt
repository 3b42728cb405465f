/*
 * Shows a sheet dialog that asks for a password. newInstance packs the password data into an
 * argument bundle. onViewCreated reads that data back, gives the toolbar a tinted picture, hands
 * the data to the ask-password view and moves focus there. The content sits inside a scroll-view
 * container layout.
 */
package app.auth.askpassword

import android.os.Bundle
import android.view.View
import app.auth.errors.DrawableTinter
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.BaseAuthSheetDialog
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordView
import fm.ContentLayout
import fm.Id
import fm.Layout

class AskPasswordFragment : BaseAuthSheetDialog() {

    companion object {
        // Builds the fragment arguments carrying the password data
        fun newInstance(extendTokenData: VkAskPasswordData) = Bundle(1).apply {
            putParcelable("extra_extend_token_password_data", extendTokenData)
        }
    }

    private var layoutRes: Int = ContentLayout.auth_ask_password

    override fun containerLayoutId(): Int = Layout.auth_scroll_view

    override fun contentLayoutId(): Int = layoutRes

    private lateinit var askPasswordData: VkAskPasswordData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if arguments were never set or lack the key written in newInstance, so
        // both key strings must stay identical.
        askPasswordData = arguments?.getParcelable<VkAskPasswordData>("extra_extend_token_password_data")!!

        view.findViewById<VkAuthToolbar>(Id.toolbar).setPicture(DrawableTinter.instance.tintDrawable(requireContext(), null))
        view.findViewById<VkAskPasswordView>(Id.vk_ask_pass_view).apply {
            setAskPasswordData(askPasswordData)
            // Focus goes to the password view so input starts there.
            requestFocus()
        }
    }

}
