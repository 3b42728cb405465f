/*
 * Deprecated extension of MediationAdRequest that adds native and video options, a video flag, a
 * String-to-Boolean service settings map and a child-directed flag.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import java.util.Map;

import adformats.NativeAdOptions;
import advideo.VideoOptions;

@Deprecated
public interface ExtendedMediationAdRequest extends MediationAdRequest {

    @Deprecated
    @RecentlyNonNull NativeAdOptions getNativeAdOptions();

    VideoOptions getVideoOptions();

    boolean isUsingVideo();


    @RecentlyNonNull Map<String, Boolean> getServiceSettings();

    boolean isTagForChildDirected();
}
