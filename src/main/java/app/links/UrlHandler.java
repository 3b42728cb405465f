/*
 * Contract for opening a url, returning whether it was handled. Asynchronous work goes into the
 * given disposable.
 */
package app.links;

import android.content.Context;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public interface UrlHandler {
	boolean handleUrl(Context context, String url, CompositeDisposable disposable);
}
