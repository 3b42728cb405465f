@file:JvmName("CompoundButtonExtKt")
package com.vk.core.extensions

import android.widget.CompoundButton
import io.reactivex.rxjava3.core.Observable

/** The button's checked state: the current one first, then each change, until disposed. */
fun CompoundButton.checkedChanges(): Observable<Boolean> = Observable.create { emitter ->
    emitter.onNext(isChecked)
    setOnCheckedChangeListener { _, checked -> emitter.onNext(checked) }
    emitter.setCancellable { setOnCheckedChangeListener(null) }
}
