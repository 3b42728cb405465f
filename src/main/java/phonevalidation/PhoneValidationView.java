package phonevalidation;

import android.app.Activity;

import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.util.IntentUtils;

/**
 * Opens a page of the service for the user.
 */
public class PhoneValidationView {

    /**
     * With inBrowser the page goes to a browser, and to the in-app web view when no browser
     * opens it; without it the in-app web view is used.
     */
    public void openUrl(Activity activity, String url, boolean inBrowser) {
        if (inBrowser && IntentUtils.openInBrowser(activity, url)) {
            return;
        }
        WebViewActivity.start(activity, url, "");
    }
}
