package app.superapp.api;

import android.content.Context;
import android.net.Uri;

/**
 * Opening of links from the kit's screens.
 */
public interface LinksBridge {

    void openUrl(Context context, Uri uri);
}
