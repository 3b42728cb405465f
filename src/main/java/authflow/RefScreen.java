package authflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the links of the sign-in screens (terms, privacy policy) in the app that handles them,
 * usually the browser.
 */
public final class RefScreen {
    private final Context context;

    public RefScreen(Context context) {
        this.context = context;
    }

    public void open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Started from a non-activity context the browser needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
