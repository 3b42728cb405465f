/*
 * Static factory methods that each build one native-ad view from the given Context; nothing is
 * stored, so every call returns a new view instance.
 */
package ad.views;

import android.content.Context;

import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.MediaAdView;
import com.my.target.nativeads.views.NativeAdCardView;
import com.my.target.nativeads.views.PromoCardRecyclerView;

public class AdViewFactory {

    public static IconAdView createIconAdView(Context context) {
        return new IconAdView(context);
    }

    public static MediaAdView createMediaAdView(Context context) {
        return new MediaAdView(context);
    }

    public static NativeAdCardView createNativeAdCardView(Context context) {
        return new NativeAdCardView(context);
    }

    /**
     * No adapter or cards are attached here, so the caller must fill the returned list itself.
     */
    public static PromoCardRecyclerView createPromoCardRecyclerView(Context context) {
        return new PromoCardRecyclerView(context);
    }
}
