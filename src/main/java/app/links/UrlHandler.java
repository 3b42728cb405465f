package app.links;

import android.content.Context;

import v00.b_2;

/**
 * Returns whether the url was handled. Implementations may attach started work to disposable.
 */
public interface UrlHandler {
	boolean handleUrl(Context context, String url, b_2 disposable);
}
