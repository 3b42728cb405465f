/*
 * A call-based code verification screen built on BaseCheckFragment. Its arguments come from
 * createArguments. parseArguments reads the LibverifyScreenData out of them, and createPresenter
 * then passes it to LibverifyPresenter, so parseArguments must run first or the lateinit field is
 * unset. Permission requests show an explanatory dialog before the system prompt. getStatScreen
 * picks the stat screen from the type of the presenter's info.
 */
package com.vk.auth.verification.libverify

import android.content.Context
import android.os.Bundle
import app.auth.errors.PhoneFormatter
import app.auth.resources.IconResources
import app.auth.resources.StringIds
import app.permission.request.PermissionRequester
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.stat.sak.scheme.StatScreen
import dialog2.ActionDialog
import ids.layout.PermissionDialog

/**
 * Фрагмент верификации по коду, полученному в звонке
 *
 */
internal class LibverifyCheckFragment : BaseCheckFragment<LibverifyContract.LibverifyView>(), LibverifyContract.LibverifyCodeView {

    private lateinit var screenData: LibverifyScreenData

    /**
     * Запрос на прием входящих вызовов
     */
    override fun requestPermissions(
        permissions: Array<String>,
        grantCallback: () -> Unit,
        denyCallback: () -> Unit
    ) {
        // The system prompt appears only after onTitleClicked. onCancelClicked and onCancel both
        // end in denyCallback, so the caller is told of a denial without any system request being
        // made.
        PermissionDialog.create(
            image = IconResources.callPermissionIcon,
            title = requireContext().getString(StringIds.callPermissionTitle),
            subtitle = requireContext().getString(StringIds.callPermissionSubtitle)
        ).apply {
            setPositiveButtonText(StringIds.permissionPositiveButton)
            setNegativeButtonText(StringIds.permissionNegativeButton)
            setDialogListener(object : ActionDialog.DialogListener {
                override fun onTitleClicked() {
                    requestSystemPermissions(permissions, grantCallback, denyCallback)
                }

                override fun onCancelClicked() {
                    denyCallback()
                }

                override fun onCancel() {
                    denyCallback()
                }
            })
        }.showDialog(childFragmentManager, PHONE_PERMISSIONS_TAG
        )
    }

    /**
     * The rationale string is passed to the requester, and the deny lambda just forwards to
     * denyCallback.
     */
    private fun requestSystemPermissions(permissions: Array<String>, grantCallback: () -> Unit, denyCallback: () -> Unit) {
        PermissionRequester.instance.requestPermissions(
            this.requireActivity(), permissions,
            StringIds.callPermissionRationale,
            grantCallback,
            { denyCallback() }
        )
    }

    override fun parseArguments() {
        super.parseArguments()

        // The !! throws if the bundle was not built with screen data under SCREEN_DATA_KEY, as
        // createArguments does.
        screenData = requireArguments().getParcelable<LibverifyScreenData>(SCREEN_DATA_KEY)!!
    }

    override fun createPresenter(bundle: Bundle?) = LibverifyPresenter(codeState, bundle, screenData)

    override fun getStatScreen(): StatScreen {
        // Auth and SignUp each map to their own library verification screen; any other info falls
        // back to the base class choice.
        return when (presenter.info) {
            is CheckPresenterInfo.Auth -> StatScreen.PHONE_2FA_VERIFY_LIB
            is CheckPresenterInfo.SignUp -> StatScreen.REGISTRATION_PHONE_VERIFY_LIB
            else -> super.getStatScreen()
        }
    }

    override fun bindPresenter() {
        presenter.attachView(this)
    }

    companion object {
        private const val SCREEN_DATA_KEY = "screenData"
        private const val PHONE_PERMISSIONS_TAG = "phonePermissions"

        fun createArguments(context: Context, screenData: LibverifyScreenData): Bundle {
            // Auth data shows the masked phone; any other screen data shows the full phone as
            // formatted by PhoneFormatter.
            val formattedPhone = if ( screenData is LibverifyScreenData.Auth)
                screenData.getMaskedPhone()
            else
                PhoneFormatter.instance.formatPhone(context, screenData.getPhone())

            return BaseCheckFragment.createBundle(formattedPhone,
                screenData.getSid(),
                ttl = screenData.getTtl(),
                mode = 1
            ) {
                // The screen data is stored next to the base bundle fields under SCREEN_DATA_KEY,
                // which is where parseArguments reads it.
                putParcelable(SCREEN_DATA_KEY, screenData)
            }
        }
    }
}
