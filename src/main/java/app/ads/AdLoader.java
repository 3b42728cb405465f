/*
 * Builds request parameters and a slot from one slot id, and keeps an atomic flag for a one-time
 * start.
 */
package app.ads;

import ad.core.AdRequestParams;

import com.my.target.e0_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdLoader {
    public final AdRequestParams request;
    public final e0_2.a_2 adSlot;

    private final AtomicBoolean started = new AtomicBoolean();

    public AdLoader(int adSlotId, String adProviderName) {
        this.request = AdRequestParams.create(adSlotId, adProviderName);
        this.adSlot = e0_2.b(adSlotId);
    }

    public AdCustomParams createAd() {
        return this.request.getCustomParams();
    }

    /**
     * Returns false only on the first call and true on every later one, even across threads.
     */
    public boolean markStartedOnce() {
        return !this.started.compareAndSet(false, true);
    }

}
