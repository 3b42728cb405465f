/*
 * attachView pushes the current state to the view and subscribes to the name and focus streams;
 * detachView clears those subscriptions and drops the view, so while detached most calls only
 * change state. cursor indexes data.domains and picks the domain used both in the shown suffix and
 * in validation. status is replaced whole through updateStatus, so the view gets each new copy.
 * onRestoreState writes username and cursor into the bundle, and the constructor reads them back.
 */
package com.vk.auth.email

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import com.bellalor.android.R
import com.bellalor.core.App
import com.vk.auth.main.AuthTypes
import com.vk.auth.screendata.VkEmailRequiredData
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Drives the e-mail entry screen: the name typed before the chosen domain, the domain suggestions and the
 * ads consent. Continue is open once a name is typed; a name that makes no valid address is refused with an
 * error, a valid one is taken and the input locked.
 */
internal class VkEnterEmailPresenter(savedState: Bundle?, private val data: VkEmailRequiredData) : EmailPresenter {
    private var view: EmailScreen? = null
    private val disposables = CompositeDisposable()
    /**
     * A saved name wins over the one in data; with neither, the name starts empty.
     */
    private var username: String = savedState?.getString(KEY_USERNAME) ?: data.username.orEmpty()
    /**
     * Without saved state the cursor points at data.domain in data.domains, or at 0 when it is not
     * in the list, since indexOf gives -1.
     */
    private var cursor: Int = savedState?.getInt(KEY_CURSOR) ?: data.domains.indexOf(data.domain).coerceAtLeast(0)
    private var status = EmailInputStatus(false, null, false)
    private var adsAccepted = data.ads == VkEmailRequiredData.Acceptance.ACCEPTED

    private val domain: String
        get() = data.domains.getOrNull(cursor) ?: data.domain

    override fun attachView(view: EmailScreen) {
        this.view = view
        view.showEmailError(username)
        view.setEmail("@$domain")
        view.setLocked(data.ads != VkEmailRequiredData.Acceptance.HIDE)
        view.setFocused(adsAccepted)
        view.setInputStatus(status)
        // Continue is enabled only for a non-blank name, the same test onUsernameChanged uses.
        view.setContinueButtonEnabled(username.isNotBlank())
        disposables.add(view.observeEmail().subscribe { onUsernameChanged(it.text.toString()) })
        disposables.add(view.observeHasFocus().subscribe { adsAccepted = it })
    }

    private fun onUsernameChanged(text: String) {
        username = text
        // Typing clears a shown error; the other two status fields stay as they were.
        if (status.error != null) updateStatus(status.copy(status.hasFocus, null, status.locked))
        view?.setContinueButtonEnabled(text.isNotBlank())
    }

    private fun updateStatus(newStatus: EmailInputStatus) {
        status = newStatus
        view?.setInputStatus(newStatus)
    }

    /**
     * Only the first field changes; error and lock are kept.
     */
    override fun setLoading(loading: Boolean) = updateStatus(status.copy(loading, status.error, status.locked))

    override fun onRetry() {
        // Nothing happens while no view is attached.
        val view = view ?: return
        if (username.isBlank() || !Patterns.EMAIL_ADDRESS.matcher("${username.trim()}@$domain").matches()) {
            // On failure the first field is kept, the error text set and the lock released.
            updateStatus(status.copy(status.hasFocus, App.getInstance().getString(R.string.invalidEmail), false))
            return
        }
        view.hideKeyboard()
        // On success the first field is cleared, the error dropped and the input locked.
        updateStatus(status.copy(false, null, true))
    }

    override fun getSuggestsCount(): Int = data.domains.size

    override fun getCursorPosition(): Int = cursor

    override fun setCursorPosition(position: Int) {
        // There is no range check here; an out-of-range position is handled by the domain getter's
        // fallback.
        cursor = position
        view?.setEmail("@$domain")
        view?.clearError()
    }

    override fun bindAction(holder: EmailCallbackHolder, position: Int) {
        // Each slot's click moves the cursor to its own position; chosen is judged against the
        // cursor at bind time.
        holder.setCallback(SlotStateUtils(data.domains[position], position == cursor) { setCursorPosition(position) })
    }

    /**
     * Returns false for every request.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    override fun detachView() {
        // clear disposes the subscriptions but keeps the CompositeDisposable usable for a later
        // attachView, unlike dispose in onDestroy.
        disposables.clear()
        view = null
    }

    override fun onRestoreState(bundle: Bundle) {
        // Writes username and cursor under the keys the constructor reads; status and adsAccepted
        // are not written and start afresh.
        bundle.putString(KEY_USERNAME, username)
        bundle.putInt(KEY_CURSOR, cursor)
    }

    override fun getRouter(): AuthTypes.AuthMethod? = null

    /**
     * After dispose, subscriptions added later are disposed at once.
     */
    override fun onDestroy() = disposables.dispose()

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onStart() = Unit

    override fun onStop() = Unit

    private companion object {
        const val KEY_USERNAME = "email_username"
        const val KEY_CURSOR = "email_cursor"
    }
}
