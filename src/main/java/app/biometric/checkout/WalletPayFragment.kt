/*
 * Reads the wallet method from the arguments and builds the presenter in onCreate, before any view
 * exists. The views then just forward taps and keys to that presenter and show what it reports
 * back. Keypad and restore input go through presenter?, so input that arrives while no presenter
 * is set is dropped. The biometric check runs in onViewCreated, after onCreateView has bound every
 * lateinit view that the callbacks write to.
 */
package app.biometric.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.checkout.token.BiometricAuthenticator
import app.loading.BaseLoadingFragment
import auth.base.CheckoutSdk
import auth.base.LayoutRes
import auth.base.RefScreen
import auth.base.StringRes
import com.vk.pin.views.dots.PinDotsView
import com.vk.pin.views.keyboard.WelraVioView
import welleza.SerializableBase
import welleza.SimpleWalletMethod

/**
 * The wallet's pay screen: the merchant and the amount, then the wallet's PIN on a keypad; a saved
 * biometric token is offered first. The payment itself is WalletPayPresenter's.
 */
class WalletPayFragment : BaseLoadingFragment<SheetView>(), CheckoutView, ContextHost {
    private lateinit var merchantView: TextView
    private lateinit var amountView: TextView
    private lateinit var dotsView: PinDotsView
    private lateinit var hintView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle, a missing key or a value that is not a SerializableBase all fall back
        // to SimpleWalletMethod. So a bare constructor pays the same way as newInstance() with no
        // argument.
        val method = arguments?.getSerializable(WALLET_METHOD) as? SerializableBase ?: SimpleWalletMethod
        presenter = WalletPayPresenter(this, 4, method, router = CheckoutSdk.instance.getRouter()).apply {
            // The biometric presenter is attached inside apply, so it is already set when
            // onViewCreated calls startBiometricAuth. The fragment fills both of its arguments.
            setBiometricPresenter(BiometricTokenPresenter(this@WalletPayFragment, this@WalletPayFragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutRes.checkout_wallet_pay, container, false)
        merchantView = view.findViewById(RefScreen.wallet_pay_merchant)
        amountView = view.findViewById(RefScreen.wallet_pay_amount)
        dotsView = view.findViewById(RefScreen.wallet_pay_dots)
        hintView = view.findViewById(RefScreen.wallet_pay_hint)
        // The prompt is only the starting text; the wrong-PIN, retry, attempts and error callbacks
        // replace it later.
        hintView.setText(StringRes.checkout_wallet_pin_prompt)
        view.findViewById<View>(RefScreen.wallet_pay_restore).setOnClickListener { presenter?.onRestoreAccessClick() }
        // Key presses go straight to the presenter. The dots move only when onDigitAdded,
        // onDigitRemoved or onDigitsCleared is called back, not on the press itself.
        view.findViewById<WelraVioView>(RefScreen.wallet_pay_keyboard).setOnKeysListener(object : WelraVioView.OnKeysListener {
            override fun onDigit(key: String) {
                presenter?.onDigit(key)
            }

            override fun onDelete(deleteAll: Boolean) {
                presenter?.onDelete(deleteAll)
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Biometric auth is started only when the device reports it available; otherwise the
        // screen just waits for the PIN.
        if (BiometricAuthenticator(requireContext()).isAvailable(requireContext())) {
            presenter?.startBiometricAuth(this)
        }
    }

    override fun onDigitAdded() = dotsView.next()

    override fun onDigitRemoved() = dotsView.previous()

    override fun onDigitsCleared() = dotsView.reset()

    override fun showMerchantName(name: String) {
        merchantView.text = name
    }

    override fun showOrderDescription(description: String) {
        amountView.text = description
    }

    override fun showLoading() = onCancel()

    override fun hideLoading() = onConfirm()

    override fun showWrongPinError() {
        dotsView.showError()
        hintView.setText(StringRes.checkout_wallet_wrong_pin)
    }

    override fun showErrorCode(errorCode: Int) {
        // errorCode becomes the format argument of the attempts-left string, so 2 shows that text
        // with 2 in it.
        hintView.text = getString(StringRes.checkout_wallet_attempts_left, errorCode)
    }

    override fun showRetry() = hintView.setText(StringRes.checkout_wallet_retry)

    override fun showError(textRes: Int) = hintView.setText(textRes)

    override fun showMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    override fun showCountdown(millisUntilFinished: Int) {
    }

    /**
     * Ends the whole checkout through the SDK, not only this screen.
     */
    override fun finishCheckout() = CheckoutSdk.instance.finishCheckout()

    companion object {
        const val WALLET_METHOD = "wallet_method"

        /** The screen that pays by the wallet's method (its own balance unless another is given). */
        @JvmStatic
        @JvmOverloads
        fun newInstance(method: SerializableBase = SimpleWalletMethod) = WalletPayFragment().apply {
            // The method is kept in the arguments bundle, so it survives the fragment being
            // recreated; onCreate reads it back under WALLET_METHOD.
            arguments = Bundle().apply { putSerializable(WALLET_METHOD, method) }
        }
    }
}
