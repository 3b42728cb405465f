/*
 * Immutable value holding the parameters of one animation: a scale range, a background alpha
 * range, a bubble alpha range with its own start delay and duration, the bubble's starting
 * visibility, a total duration and an interpolator. withAdjustedTiming builds the reversed
 * counterpart by passing swapped values to copyWithDefaults$default. That method fills the
 * arguments its bit mask selects from the receiver and hands the rest to copy, which calls the
 * constructor. equals, hashCode and toString cover all eleven fields.
 */
package app.ui.animation;

import android.view.View;
import android.view.animation.Interpolator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationProperties {
    private final long animationDuration;
    private final int bgAlphaFrom;
    private final int bgAlphaTo;
    private final long bubbleAlphaAnimationDuration;
    private final float bubbleAlphaFrom;
    private final long bubbleAlphaStartDelay;
    private final float bubbleAlphaTo;
    private final int bubbleStartVisibility;
    private final Interpolator interpolator;
    private final float scaleFrom;
    private final float scaleTo;

    public AnimationProperties(float scaleFrom, float scaleTo, int bgAlphaFrom, int bgAlphaTo, float bubbleAlphaFrom, float bubbleAlphaTo, long bubbleAlphaStartDelay, int bubbleStartVisibility, long bubbleAlphaAnimationDuration, long animationDuration, Interpolator interpolator) {
        // Only the interpolator is checked, because the other ten fields are primitives; a null
        // interpolator throws here before any field is set.
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        this.scaleFrom = scaleFrom;
        this.scaleTo = scaleTo;
        this.bgAlphaFrom = bgAlphaFrom;
        this.bgAlphaTo = bgAlphaTo;
        this.bubbleAlphaFrom = bubbleAlphaFrom;
        this.bubbleAlphaTo = bubbleAlphaTo;
        this.bubbleAlphaStartDelay = bubbleAlphaStartDelay;
        this.bubbleStartVisibility = bubbleStartVisibility;
        this.bubbleAlphaAnimationDuration = bubbleAlphaAnimationDuration;
        this.animationDuration = animationDuration;
        this.interpolator = interpolator;
    }

    public final long getAnimationDuration() {
        return this.animationDuration;
    }

    public final int getBgAlphaFrom() {
        return this.bgAlphaFrom;
    }

    public final int getBgAlphaTo() {
        return this.bgAlphaTo;
    }

    public final long getBubbleAlphaAnimationDuration() {
        return this.bubbleAlphaAnimationDuration;
    }

    public final float getBubbleAlphaFrom() {
        return this.bubbleAlphaFrom;
    }

    public final long getBubbleAlphaStartDelay() {
        return this.bubbleAlphaStartDelay;
    }

    public final float getBubbleAlphaTo() {
        return this.bubbleAlphaTo;
    }

    public final int getBubbleStartVisibility() {
        return this.bubbleStartVisibility;
    }

    public final Interpolator getInterpolator() {
        return this.interpolator;
    }

    public final float getScaleFrom() {
        return this.scaleFrom;
    }

    public final float getScaleTo() {
        return this.scaleTo;
    }

    /**
     * Swaps every from/to pair and flips the visibility: VISIBLE becomes INVISIBLE, and any other
     * value, GONE included, becomes VISIBLE. Mask 1792 is 256 + 512 + 1024, so the bubble fade
     * duration, total duration and interpolator are kept from this instance. The new bubble delay
     * mirrors the fade in time. With a total of 300, a fade of 100 and a delay of 50, the original
     * fade runs from 50 to 150; the new delay is 300 - 100 - 50 = 150, so the new fade runs from
     * 150 to 250 and ends 50 before the close, mirroring the original start.
     */
    public final AnimationProperties withAdjustedTiming() {
        return copyWithDefaults$default(this, this.scaleTo, this.scaleFrom, this.bgAlphaTo, this.bgAlphaFrom, this.bubbleAlphaTo, this.bubbleAlphaFrom, (this.animationDuration - this.bubbleAlphaAnimationDuration) - this.bubbleAlphaStartDelay, this.bubbleStartVisibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE, 0L, 0L, null, 1792, null);
    }

    /**
     * Each set bit of i4 replaces the matching argument with the receiver's field: bit 1 is
     * scaleFrom, 2 scaleTo, 4 bgAlphaFrom and so on, up to 1024 for the interpolator. A null
     * interpolator argument is therefore acceptable only when bit 1024 is set; otherwise copy's
     * null check throws.
     */
    public static AnimationProperties copyWithDefaults$default(AnimationProperties animationProperties, float f, float f2, int i, int i2, float f3, float f4, long j, int i3, long j2, long j3, Interpolator interpolator, int i4, Object obj) {
        return animationProperties.copy((i4 & 1) != 0 ? animationProperties.scaleFrom : f, (i4 & 2) != 0 ? animationProperties.scaleTo : f2, (i4 & 4) != 0 ? animationProperties.bgAlphaFrom : i, (i4 & 8) != 0 ? animationProperties.bgAlphaTo : i2, (i4 & 16) != 0 ? animationProperties.bubbleAlphaFrom : f3, (i4 & 32) != 0 ? animationProperties.bubbleAlphaTo : f4, (i4 & 64) != 0 ? animationProperties.bubbleAlphaStartDelay : j, (i4 & 128) != 0 ? animationProperties.bubbleStartVisibility : i3, (i4 & 256) != 0 ? animationProperties.bubbleAlphaAnimationDuration : j2, (i4 & 512) != 0 ? animationProperties.animationDuration : j3, (i4 & 1024) != 0 ? animationProperties.interpolator : interpolator);
    }

    /**
     * Always returns a new instance, even when every argument matches this one.
     */
    public final AnimationProperties copy(float scaleFrom, float scaleTo, int bgAlphaFrom, int bgAlphaTo, float bubbleAlphaFrom, float bubbleAlphaTo, long bubbleAlphaStartDelay, int bubbleStartVisibility, long bubbleAlphaAnimationDuration, long animationDuration, Interpolator interpolator) {
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        return new AnimationProperties(scaleFrom, scaleTo, bgAlphaFrom, bgAlphaTo, bubbleAlphaFrom, bubbleAlphaTo, bubbleAlphaStartDelay, bubbleStartVisibility, bubbleAlphaAnimationDuration, animationDuration, interpolator);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimationProperties)) {
            return false;
        }
        AnimationProperties animationProperties = (AnimationProperties) other;
        // Floats are compared as boxed Float values rather than with ==. As a result NaN equals
        // NaN, and 0.0f differs from -0.0f, which keeps equals consistent with the
        // floatToIntBits-based hashCode.
        if (Intrinsics.areEqual((Object) Float.valueOf(this.scaleFrom), (Object) Float.valueOf(animationProperties.scaleFrom)) && Intrinsics.areEqual((Object) Float.valueOf(this.scaleTo), (Object) Float.valueOf(animationProperties.scaleTo)) && this.bgAlphaFrom == animationProperties.bgAlphaFrom && this.bgAlphaTo == animationProperties.bgAlphaTo && Intrinsics.areEqual((Object) Float.valueOf(this.bubbleAlphaFrom), (Object) Float.valueOf(animationProperties.bubbleAlphaFrom)) && Intrinsics.areEqual((Object) Float.valueOf(this.bubbleAlphaTo), (Object) Float.valueOf(animationProperties.bubbleAlphaTo)) && this.bubbleAlphaStartDelay == animationProperties.bubbleAlphaStartDelay && this.bubbleStartVisibility == animationProperties.bubbleStartVisibility && this.bubbleAlphaAnimationDuration == animationProperties.bubbleAlphaAnimationDuration && this.animationDuration == animationProperties.animationDuration) {
            return Intrinsics.areEqual(this.interpolator, animationProperties.interpolator);
        }
        return false;
    }

    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, hashing floats by their bit
        // pattern and longs with Long.hashCode. Any field added to equals must be added here too.
        return (((((((((((((((((((Float.floatToIntBits(this.scaleFrom) * 31) + Float.floatToIntBits(this.scaleTo)) * 31) + this.bgAlphaFrom) * 31) + this.bgAlphaTo) * 31) + Float.floatToIntBits(this.bubbleAlphaFrom)) * 31) + Float.floatToIntBits(this.bubbleAlphaTo)) * 31) + Long.hashCode(this.bubbleAlphaStartDelay)) * 31) + this.bubbleStartVisibility) * 31) + Long.hashCode(this.bubbleAlphaAnimationDuration)) * 31) + Long.hashCode(this.animationDuration)) * 31) + this.interpolator.hashCode();
    }

    public String toString() {
        return "AnimationProperties(scaleFrom=" + this.scaleFrom + ", scaleTo=" + this.scaleTo + ", bgAlphaFrom=" + this.bgAlphaFrom + ", bgAlphaTo=" + this.bgAlphaTo + ", bubbleAlphaFrom=" + this.bubbleAlphaFrom + ", bubbleAlphaTo=" + this.bubbleAlphaTo + ", bubbleAlphaStartDelay=" + this.bubbleAlphaStartDelay + ", bubbleStartVisibility=" + this.bubbleStartVisibility + ", bubbleAlphaAnimationDuration=" + this.bubbleAlphaAnimationDuration + ", animationDuration=" + this.animationDuration + ", interpolator=" + this.interpolator + ')';
    }
}
