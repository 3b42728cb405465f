/*
 * Routes passport screen actions. Phone validation and password prompts go to AuthRouterImpl.
 * Close, back, help, terms, retry and the open action each first record a funnel event in
 * PassportFlowState. Then, unless the listener vetoes it, each action launches the combo or pay
 * app or opens the route screen. A null listener never blocks an action. Each app launch replaces
 * the stored subscription. Launch results are discarded, and errors are logged through Logger2.
 */
package com.vk.auth.passport

import android.content.Context
import app.device.AppId
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import host.authHost
import app.logging.Logger2
import app.auth.flow.AuthRouter
import app.auth.flow.AuthRouterImpl
import app.superapp.api.AppServices
import v00.d_2

internal class PassportRouter(private val context: Context) : AuthRouter, PassportActionsView {

    private val router = AuthRouterImpl(context)
    private val state = PassportFlowState()
    /**
     * Holds the result of the most recent combo or pay launch. Each new launch calls k() on it
     * before overwriting it.
     */
    private var subscription: d_2? = null

    override fun routeToValidatePhone(data: VkValidatePhoneRouterInfo) {
        router.routeToValidatePhone(data)
    }

    override fun routeToAskPassword(data: VkAskPasswordData) {
        router.routeToAskPassword(data)
    }

    fun setSessionId(sessionId: String?) {
        state.setSessionId(sessionId)
    }

    /**
     * The cancel event is recorded even if the listener then vetoes the combo menu. Close passes
     * false to the listener, whereas back passes true.
     */
    override fun setOnCloseListener(listener: ((Boolean) -> Boolean)?) {
        state.cancel()
        runUnlessFiltered(listener, false) { startComboMenuFor() }
    }

    override fun setOnBackListener(listener: ((Boolean) -> Boolean)?) {
        state.cancel()
        runUnlessFiltered(listener, true) { startComboMenuFor() }
    }

    override fun openWelleZaOpen(filter: (() -> Boolean)?) {
        state.skip()
        runUnlessBlocked(filter) { startPay() }
    }

    /**
     * Retry is the only action that records a funnel start rather than a cancel or skip.
     */
    override fun setOnRetryListener(listener: (() -> Boolean)?) {
        state.start()
        runUnlessBlocked(listener) { openAppPage() }
    }

    override fun setOnTermsListener(listener: ((Boolean) -> Boolean)?) {
        state.skip()
        // The fragment is appended to the VK Pay URL as is, giving buildUrl() +
        // "#promo=torvavia-sign-up".
        runUnlessFiltered(listener, true) { startPayFor("#promo=torvavia-sign-up") }
    }

    override fun setOnHelpListener(listener: ((Boolean) -> Boolean)?) {
        state.skip()
        runUnlessFiltered(listener, false) { startPay() }
    }

    fun finish() {
        state.finish()
    }

    fun setFlowService(service: String) {
        state.setFlowService(service)
    }

    private fun runUnlessFiltered(
        filter: ((Boolean) -> Boolean)?,
        value: Boolean,
        action: () -> Unit
    ) {
        // For a missing filter, filter?.invoke yields null, and null == false is false, so the
        // action runs. Only a filter that returns false skips it.
        if (filter?.invoke(value) == false) return

        action.invoke()
    }

    private fun runUnlessBlocked(
        filter: (() -> Boolean)?,
        action: () -> Unit
    ) {
        if (filter?.invoke() == false) return

        action.invoke()
    }

    private fun openAppPage() {
        authHost.openRouteScreen(
            context = context
        )
    }

    private fun startComboMenu() {
        subscription?.k()
        subscription = AppServices
            .getLauncher()
            .openApp(
                context = context,
                appUrl = AppId.APP_ID_VK_COMBO.buildUrl(),
                traceId = "eco_menu"
            )
            .j0(
                this::onComboSuccess,
                ::logThrowable
            )
    }

    /**
     * With the default empty parameters, the VK Pay URL is used unchanged.
     */
    private fun startPay(parameters: String = "") {
        subscription?.k()
        subscription = AppServices
            .getLauncher()
            .openApp(
                context = context,
                appUrl = AppId.APP_ID_VK_PAY.buildUrl() + parameters,
                traceId = "eco_menu"
            )
            .j0(
                this::onPaySuccess,
                this::logPayError
            )
    }

    /**
     * Launch success carries no data, so both success callbacks discard it.
     */
    private fun onComboSuccess(ignore: Unit) = Unit

    private fun logThrowable(tr: Throwable) {
        Logger2.instance.logError(tr)
    }

    private fun onPaySuccess(ignore: Unit) = Unit

    private fun logPayError(tr: Throwable) {
        Logger2.instance.logError(tr)
    }

    private fun startComboMenuFor() =
        startComboMenu()

    private fun startPayFor(parameters: String) =
        startPay(parameters)
}
