/*
 * Presenter that hands the given SuperAppDialogView and data provider to AppPresenter, then
 * forwards toast and dismiss requests to that same view.
 */
package app.apps

import app.superapp.SuperAppDialogView

class ViewPresenter(
    private val view: SuperAppDialogView,
    dataProvider: AppDataProvider,
) : AppPresenter(
    view = view,
    dataProvider = dataProvider
), SuperAppDialogPresenter {
    override fun getView(): SuperAppDialogView {
        return view
    }

    override fun showToast(token: String) {
        val view = getView()
        view.showToast(token)
    }

    /**
     * The dialog is not dismissed here; the view gets a callback that calls its dismissDialog only
     * when that callback is invoked.
     */
    override fun dismissDialog() {
        val view = getView()
        view.setCompletionCallback {
            val view0 = getView()
            view0.dismissDialog()
        }
    }
}
