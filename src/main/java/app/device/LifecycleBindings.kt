package app.device

import app.superapp.SuperAppView
import io.reactivex.rxjava3.disposables.Disposable

/** The mini app's view disposes the request with its disposables when it goes; without a view it runs on. */
fun Disposable.bindLifecycle(view: SuperAppView?): Disposable {
    view?.disposables?.add(this)
    return this
}
