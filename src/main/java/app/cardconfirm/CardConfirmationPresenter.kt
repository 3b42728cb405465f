package app.cardconfirm

import listing.TrackListView

/** The saved-card pay screen's presenter: its retry pays with the card. */
interface CardConfirmationPresenter : TrackListView
