package bindcard

import listing.TrackListPresenter

/** The new-card screen as its presenter drives it. */
interface BindCardView : TrackListPresenter<BindCardPresenter> {
    fun showLoading()

    fun hideLoading()

    fun clearCardFocus()
}
