/*
 * Calls the presenter makes on the password screen for user details, error text, loading state and
 * visibility.
 */
package askpassword

/** The password form the presenter drives. */
interface AskPasswordView {
    fun showToast(text: String)

    fun setUserInfo(name: String?, phone: String?, photo: String?, withPlaceholder: Boolean)

    fun showError(text: String)

    fun showLoading()

    fun hideError()

    fun hideLoading()

    fun onBecomeVisible()

    fun onBecomeHidden()
}
