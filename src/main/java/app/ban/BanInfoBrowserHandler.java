/*
 * Opens ban details in a browser screen. It builds an intent that hosts AuthWebFragment with
 * ban-specific arguments, then starts it for a result from the activity found behind the handler's
 * fragment.
 */
package app.ban;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.auth.actions.AuthWebFragment;
import app.ext.ActivityKt;

import com.vk.superapp.browser.ui.VkBrowserActivity;
import com.vk.superapp.core.api.models.BanInfo;

public class BanInfoBrowserHandler extends BaseBanHandler {
    @Override
    public void openBanInfo(BanInfo banInfo) {
        Context context;
        Fragment fragment = getFragment();
        // Does nothing when no fragment is attached, when the fragment has no context, or when no
        // activity can be found from that context.
        if (fragment != null && (context = fragment.getContext()) != null) {
            Intent intent = VkBrowserActivity.createIntent(context, AuthWebFragment.class, AuthWebFragment.Companion.createBanArgs(banInfo));
            Activity activity = ActivityKt.findActivity(context);
            if (activity != null) {
                // The result comes back to this activity's onActivityResult under request code
                // 140.
                activity.startActivityForResult(intent, 140);
            }
        }
    }
}
