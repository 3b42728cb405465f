/*
 * Turns identity-screen actions into API requests: adding or editing phones, emails and addresses,
 * deleting cards and loading labels. Each request's outcome goes back to the view, as a callback
 * or a toast. Every request result is passed to `disposables`, so `dispose()` must be called when
 * the view is done. Labels from the first successful load are cached in `labels`, and later loads
 * reuse them.
 */
package app.identity

import android.widget.Toast
import app.ext.showDialogOnSubscribe
import app.superapp.api.AppServices
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import res.StringIds
import u00.t_2
import v00.b_2

/**
 * Presenter for Identity screens
 */
class IdentityPresenter(private val view: IdentityView) : IdentityActions {
    /**
     * Every request result from `D` is passed to this object's `b`, and `dispose()` calls its `e`.
     */
    private val disposables = b_2()

    /**
     * Holds server labels plus custom labels. Once it is non-empty, `loadLabels` returns it
     * without a request, so custom labels passed on later calls are ignored.
     */
    private var labels: List<WebIdentityLabel> = emptyList()
    /**
     * A false result shows the `deleteCardError` toast and hides loading. A true result leaves
     * hiding loading to `view.onCardDeleted`.
     */
    private fun onDeleteResult(card: WebIdentityCard, result: Boolean) {
        if (result) {
            view.onCardDeleted(card)
        } else {
            Toast.makeText(view.context, StringIds.deleteCardError, Toast.LENGTH_SHORT).show()
            view.hideLoading()
        }
    }

    private fun onCardLoaded(it: Any?) {
        // Results of every add or edit request from `runRequest` arrive here and are cast to
        // `WebIdentityCard`.
        view.onCardSaved(it as WebIdentityCard)
    }

    private fun onCardError(throwable: Throwable) {
        Toast.makeText(view.context, throwable.message, Toast.LENGTH_SHORT).show()
        view.hideLoading()
    }

    private fun onLabelsLoaded(
        customLabels: ArrayList<WebIdentityLabel>,
        loadedLabels: List<WebIdentityLabel>,
    ) {
        // Server labels come first and custom labels are appended. For example, 2 loaded and 1
        // custom give 3 labels, with the custom one last.
        labels = loadedLabels + customLabels
        view.showLabels(labels)
    }

    /**
     * Shared by all add and edit methods: success goes to `onCardLoaded` and failure goes to
     * `showApiError`.
     */
    private fun runRequest(request: t_2<*>) {
        disposables.b(
            request.showDialogOnSubscribe(view.context)
                .D(
                    { onCardLoaded(it) },
                    { showApiError(it) }
                )
        )
    }

    private fun showApiError(throwable: Throwable) {
        // Only a `VKApiException` produces a toast. Any other failure is not shown here.
        if (throwable is VKApiException) {
            Toast.makeText(view.context, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles error from server
     * @param throwable error to handle
     */
    private fun handleApiError(throwable: Throwable) {
        // Unlike `showApiError`, this passes the error to `view.showError` rather than showing a
        // toast.
        if (throwable is VKApiException) view.showError(throwable)
    }

    override fun addPhone(
        label: WebIdentityLabel,
        phone: String,
        id: Int,
    ) {
        // An id of 0 means a new entry and calls add. Any other id edits the entry with that id.
        if (id == 0) {
            runRequest(AppServices.api().identity().addPhone(label, phone))
        } else {
            runRequest(
                AppServices.api().identity()
                    .editPhone(WebIdentityPhone(label, phone, id))
            )
        }
    }

    override fun addEmail(
        label: WebIdentityLabel,
        email: String,
        id: Int,
    ) {
        // Same rule as `addPhone`: 0 adds, and any other id edits.
        if (id == 0) {
            runRequest(AppServices.api().identity().addEmail(label, email))
        } else {
            runRequest(
                AppServices.api().identity()
                    .editEmail(WebIdentityEmail(label, email, id))
            )
        }
    }

    /**
     * Dispose disposable operations
     */
    fun dispose() {
        disposables.e()
    }

    override fun addAddress(
        label: WebIdentityLabel,
        specifiedAddress: String,
        countryId: Int,
        cityId: Int,
        postalCode: String,
        id: Int,
    ) {
        // Same rule as `addPhone`: 0 adds, and any other id edits.
        if (id == 0) {
            runRequest(
                AppServices.api().identity().addAddress(label, specifiedAddress, countryId, cityId, postalCode)
            )
        } else {
            runRequest(
                AppServices.api().identity().editAddress(
                    WebIdentityAddress(
                        label,
                        specifiedAddress,
                        postalCode,
                        specifiedAddress,
                        id,
                        cityId,
                        countryId
                    )
                )
            )
        }
    }

    /**
     * Load all labels based on scope type
     * @param scopeType type of card to load labels
     */
    override fun loadLabels(scopeType: String, customLabels: ArrayList<WebIdentityLabel>) {
        // `scopeType` is not checked here, so a different scope still gets the cached labels.
        if (labels.isNotEmpty()) {
            view.showLabels(labels)
            return
        }
        view.showLoading()
        val disposable = AppServices.api().identity().getLabels(scopeType)
            .D(
                { onLabelsLoaded(customLabels, it) },
                { handleApiError(it) }
            )
        disposables.b(disposable)
    }

    override fun deleteCard(card: WebIdentityCard?) {
        // A null card returns before loading is shown.
        if (card == null) return
        view.showLoading()
        val id = card.a()
        // The string from `card.f()` picks the delete endpoint. Any other value returns after
        // loading is shown but before a request is made.
        val disposable = when (card.f()) {
            "address" -> AppServices.api().identity().deleteAddress(id)
            "phone" -> AppServices.api().identity().deletePhone(id)
            "email" -> AppServices.api().identity().deleteEmail(id)
            else -> return
        }.D(
            { onDeleteResult(card, it) },
            { onCardError(it) }
        )
        disposables.b(disposable)
    }
}
