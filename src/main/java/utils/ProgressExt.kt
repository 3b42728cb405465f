package utils

import android.content.Context
import app.ext.RxDialogKt
import dialog.ProgressDialogWrapper
import io.reactivex.rxjava3.core.Observable

/** Shows a progress dialog over the context's activity while the source runs (after 300 ms). */
fun <T : Any> Observable<T>.withProgress(context: Context?): Observable<T> =
    RxDialogKt.withProgressDialog(this, context, 300L) { ProgressDialogWrapper(it) }
