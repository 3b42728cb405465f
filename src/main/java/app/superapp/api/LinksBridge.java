package app.superapp.api;

import android.content.Context;
import android.net.Uri;

/**
 * Opening of links from the kit's screens.
 */
public interface LinksBridge {

    void openUrl(Context context, Uri uri);

    /** Opens the link given as text. */
    default void openLink(Context context, String url) {
        openUrl(context, Uri.parse(url));
    }
}
