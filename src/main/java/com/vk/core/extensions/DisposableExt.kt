/*
 * Helpers that add Rx disposables to a CompositeDisposable and subscribe Observables and Singles.
 * addTo adds to the composite itself; the other three hand their work to RxExtKt.
 */
package com.vk.core.extensions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Returns the same disposable after adding it, so a subscribe chain can keep its handle while the
 * composite disposes it together with the rest.
 */
fun Disposable.addTo(composite: CompositeDisposable): Disposable {
    composite.add(this)
    return this
}

fun CompositeDisposable.addDisposable(disposable: Disposable) = RxExtKt.addToComposite(this, disposable)

/** Subscribes with consumer; errors are logged. */
fun <T : Any> Observable<T>.subscribeOnSuccess(consumer: (T) -> Unit): Disposable = RxExtKt.subscribeOrLog(this, consumer)

/** Subscribes with consumer; errors are logged. */
fun <T : Any> Single<T>.subscribeSingle(consumer: (T) -> Unit): Disposable = RxExtKt.subscribeSingleOrLog(this, consumer)
