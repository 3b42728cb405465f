/*
 * Abstract type for content shown over the whole screen: subclasses take a content callback and an
 * immersive-mode flag and are displayed on an Activity, while the static load starts a request.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.j_2;
import com.google.android.gms.internal.ads.z30_2;

import h6.d_2;
import h6.g_2;

public abstract class FullScreenAd {
    public static void load(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId,
                            @RecentlyNonNull d_2 adRequest, @RecentlyNonNull FullScreenAdLoadCallback callback) {
        // Each argument is handed to j_2.l with a message naming it, in parameter order, before
        // the z30_2 instance is created.
        j_2.l(context, "Context cannot be null.");
        j_2.l(adUnitId, "AdUnitId cannot be null.");
        j_2.l(adRequest, "AdRequest cannot be null.");
        j_2.l(callback, "LoadCallback cannot be null.");
        new z30_2<>(context, adUnitId).e(adRequest.a(), callback);
    }

    public abstract void setFullScreenContentCallback(g_2 fullScreenContentCallback);

    public abstract void setImmersiveMode(boolean immersiveModeEnabled);

    public abstract void show(@RecentlyNonNull Activity activity);
}
