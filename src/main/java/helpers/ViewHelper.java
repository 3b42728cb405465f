package helpers;

import android.view.View;

/**
 * libnotify's view helper, written from its only caller (NotifyBannerView constructs one around
 * itself and calls nothing on it).
 */
public class ViewHelper {

    public ViewHelper(View view) {
    }
}
