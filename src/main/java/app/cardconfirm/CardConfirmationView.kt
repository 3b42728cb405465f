package app.cardconfirm

import listing.TrackListPresenter

/** The saved-card pay screen as its presenter drives it. */
interface CardConfirmationView : TrackListPresenter<CardConfirmationPresenter> {
    fun showLoading()

    fun hideLoading()

    fun showToast(s: String)
}
