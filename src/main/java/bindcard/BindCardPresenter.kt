package bindcard

import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import listing.TrackListView

/** The new-card screen's presenter: it follows the card entered and the save-card choice, and its retry pays with the card. */
interface BindCardPresenter : TrackListView {
    val disposables: CompositeDisposable

    fun attachDisposable(d: Disposable) {
        disposables.add(d)
    }

    override fun onDestroyView() {
        disposables.clear()
    }

    fun onCardChanged(card: VkCardForm.CardInfo)

    fun setSaveCardEnabled(enabled: Boolean)

    fun openConditions()
}
