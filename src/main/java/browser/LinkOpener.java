package browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;

/**
 * Opens a web link that the app has no screen for in a browser or another app, never in this
 * one. newTask is for callers outside an activity, such as the deep link handler.
 */
public class LinkOpener {

    public boolean open(Context context, String url, boolean newTask) {
        if (!newTask) {
            return IntentUtils.openInBrowser(context, url);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }
}
