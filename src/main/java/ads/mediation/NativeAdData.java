/*
 * Mutable holder for a mediated native ad's assets (text fields, image requests, icon, rating,
 * store, price, extras, video controller and views), plus flags that say whether the ad handles
 * impressions, clicks and view tracking itself. Because the class is abstract, it is used through
 * subclasses, which can override the non-final hooks for timing, impression recording and view
 * tracking; the base versions return 0 or do nothing. Setters store the given references as they
 * are and getters return them, so values are shared rather than copied.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.RecentlyNonNull;

import java.util.List;
import java.util.Map;

import adbase.AnimationController;
import adformats.DataLoadRequest;

public abstract class NativeAdData {
    /**
     * Reference fields start as null, except extras, and their getters return null until the
     * matching setter runs.
     */
    private String headline;
    /**
     * Holds the caller's list itself, so later changes to that list show through getImages.
     */
    private List<DataLoadRequest> images;
    private String body;
    private String callToAction;
    /**
     * A boxed Double, so getStarRating returns null if setStarRating was never called.
     */
    private Double starRating;
    private String store;
    private String price;
    /**
     * The three override flags are plain stored values; nothing in this class acts on them.
     */
    private boolean overridesImpressionRecording;
    private boolean overridesClickHandling;
    private AnimationController videoController;
    private boolean overridesViewTracking;
    private String advertiser;
    private DataLoadRequest icon;
    /**
     * Starts as an empty Bundle, so getExtras is non-null before any setExtras call; setExtras
     * replaces the object rather than merging keys.
     */
    private Bundle extras = new Bundle();
    private Object nativeAdObject;
    private View mediaView;
    private View adChoicesContent;
    /**
     * Stays at 0.0f until setMediaContentAspectRatio is called.
     */
    private float mediaContentAspectRatio;

    @RecentlyNonNull
    public final String getHeadline() {
        return headline;
    }

    public final void setHeadline(@RecentlyNonNull String headline) {
        this.headline = headline;
    }

    @RecentlyNonNull
    public final List<DataLoadRequest> getImages() {
        return images;
    }

    public final void setImages(@RecentlyNonNull List<DataLoadRequest> images) {
        this.images = images;
    }

    @RecentlyNonNull
    public final String getBody() {
        return body;
    }

    public final void setBody(@RecentlyNonNull String body) {
        this.body = body;
    }

    @RecentlyNonNull
    public final DataLoadRequest getIcon() {
        return icon;
    }

    public final void setIcon(@RecentlyNonNull DataLoadRequest icon) {
        this.icon = icon;
    }

    @RecentlyNonNull
    public final String getCallToAction() {
        return callToAction;
    }

    public final void setCallToAction(@RecentlyNonNull String callToAction) {
        this.callToAction = callToAction;
    }

    @RecentlyNonNull
    public final String getAdvertiser() {
        return advertiser;
    }

    public final void setAdvertiser(@RecentlyNonNull String advertiser) {
        this.advertiser = advertiser;
    }

    /**
     * The base version reports 0, and so does getDuration; subclasses with playable media can
     * override both.
     */
    public float getCurrentTime() {
        return 0;
    }

    public float getDuration() {
        return 0;
    }

    @RecentlyNonNull
    public final Double getStarRating() {
        return starRating;
    }

    public final void setStarRating(@RecentlyNonNull Double starRating) {
        this.starRating = starRating;
    }

    @RecentlyNonNull
    public final String getStore() {
        return store;
    }

    public final void setStore(@RecentlyNonNull String store) {
        this.store = store;
    }

    @RecentlyNonNull
    public final String getPrice() {
        return price;
    }

    public final void setPrice(@RecentlyNonNull String price) {
        this.price = price;
    }

    /**
     * Empty in this class; a subclass overrides it to act on an impression.
     */
    public void recordImpression() {}

    /**
     * Not final, unlike the click and view-tracking accessors, so a subclass may compute this flag
     * instead of storing it.
     */
    public boolean isOverridingImpressionRecording() {
        return overridesImpressionRecording;
    }

    public void setOverridesImpressionRecording(boolean overridesImpressionRecording) {
        this.overridesImpressionRecording = overridesImpressionRecording;
    }

    public final boolean isOverridingClickHandling() {
        return overridesClickHandling;
    }

    public final void setOverridesClickHandling(boolean overridesClickHandling) {
        this.overridesClickHandling = overridesClickHandling;
    }

    @RecentlyNonNull
    public final Bundle getExtras() {
        return extras;
    }

    public final void setExtras(@RecentlyNonNull Bundle extras) {
        this.extras = extras;
    }

    @RecentlyNonNull
    public final AnimationController getVideoController() {
        return videoController;
    }

    public final void setVideoController(@RecentlyNonNull AnimationController animationController) {
        this.videoController = animationController;
    }

    public float getMediaContentAspectRatio() {
        return mediaContentAspectRatio;
    }

    /**
     * trackView, trackViews and untrackViews are empty here, so calling them on the base class
     * does nothing; the two maps in trackViews are keyed by String.
     */
    public void trackView(@RecentlyNonNull View containsZeta) {}

    public void trackViews(
            @RecentlyNonNull View rootView,
            @RecentlyNonNull Map<String, View> clickableAssetViews,
            @RecentlyNonNull Map<String, View> nonClickableAssetViews) {}

    public final boolean isOverridingViewTracking() {
        return overridesViewTracking;
    }

    public void untrackViews(@RecentlyNonNull View containsZeta) {}

    public final void setOverridesViewTracking(boolean overridesViewTracking) {
        this.overridesViewTracking = overridesViewTracking;
    }

    @RecentlyNonNull
    public final Object getNativeAdObject() {
        return nativeAdObject;
    }

    public final void setNativeAdObject(@RecentlyNonNull Object nativeAdObject) {
        this.nativeAdObject = nativeAdObject;
    }

    @RecentlyNonNull
    public View getMediaView() {
        return mediaView;
    }

    @RecentlyNonNull
    public final View getAdChoicesContent() {
        return adChoicesContent;
    }

    /**
     * Not final while getAdChoicesContent is final, so a subclass can intercept storing this view
     * but not reading it.
     */
    public void setAdChoicesContent(@RecentlyNonNull View adChoicesContent) {
        this.adChoicesContent = adChoicesContent;
    }

    public void setMediaContentAspectRatio(float mediaContentAspectRatio) {
        this.mediaContentAspectRatio = mediaContentAspectRatio;
    }
}
