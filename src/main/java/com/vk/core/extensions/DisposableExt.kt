package com.vk.core.extensions

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.addTo(composite: CompositeDisposable): Disposable {
    composite.add(this)
    return this
}
