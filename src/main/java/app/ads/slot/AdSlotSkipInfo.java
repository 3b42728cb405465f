/*
 * Holds an immutable pair of an advertisement type and the reason an ad slot was skipped, with
 * value-style equality, hashing and text form. Both parts are checked for null on construction, so
 * every later method can use them without null checks.
 */
package app.ads.slot;

import com.vk.superapp.api.dto.ad.AdSkipReason;
import com.vk.superapp.api.dto.ad.AdvertisementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AdSlotSkipInfo {
    @NotNull
    private final AdvertisementType adType;
    @NotNull
    private final AdSkipReason reason;

    public AdSlotSkipInfo(@NotNull AdvertisementType adType, @NotNull AdSkipReason reason) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        Intrinsics.checkNotNullParameter(reason, "reason");

        this.adType = adType;
        this.reason = reason;
    }

    @NotNull
    public final AdvertisementType getAdType() {
        return adType;
    }

    @NotNull
    public final AdSkipReason getReason() {
        return reason;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;

        if (!(other instanceof AdSlotSkipInfo)) return false;

        AdSlotSkipInfo that = (AdSlotSkipInfo) other;

        // Both fields are compared by reference identity, so two instances are equal only when
        // they hold the very same type and reason objects.
        if (this.adType != that.adType) return false;

        return this.reason == that.reason;
    }

    public int hashCode() {
        int result = this.adType.hashCode();
        result = 31 * result + this.reason.hashCode();
        return result;
    }

    @NotNull
    public String toString() {
        AdvertisementType type = this.adType;
        AdSkipReason skipReason = this.reason;
        return "AdSlotSkipInfo(adType=" + type + ", reason=" + skipReason + ")";
    }
}
