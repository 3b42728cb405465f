/*
 * Keeps a pool of preloaded ad slots and hands one out per paged list record. requestAds starts a
 * batch of loads and counts them in pendingLoads. Each successful load becomes an AdSlotRecord in
 * slots with a 15-minute timer that marks it filled, after which it is no longer handed out.
 * createRecord picks a usable slot, marks it used and stores a PagedListState under the next
 * record id, and findRecord maps a loaded ad back to that state for event logging. Refills run
 * only for candidate-only users, and the internal triggers fire only when pendingLoads is zero.
 */
package app.popup;

import android.util.SparseArray;

import com.bellalor.core.App;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.util.CountDownTimerCore;

import java.util.concurrent.TimeUnit;

import events.CandidateEvents;

import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;

import promo.PromoBanner;
import slot.AdSlot;

public class AdSlotManager {
    private static AdSlotManager instance;
    /**
     * Time a loaded slot may wait before its timer marks it filled: 15 minutes, that is 900000 ms.
     */
    private final static long cacheTtlMillis = TimeUnit.MINUTES.toMillis(15);
    /**
     * Raised by requestAds for each load started and lowered by each onLoad or onNoAd callback.
     */
    private int pendingLoads;

    /**
     * Configures the ad SDK once, when the single instance is first created.
     */
    private AdSlotManager() {
        MyTargetManager.setDebugMode(false);
      MyTargetManager.setSdkConfig(new MyTargetConfig.Builder().build());
    }



    /**
     * Loaded slots keyed by arrival order: each onLoad stores under the current size, so the keys
     * run 0, 1, 2 and so on.
     */
    private final SparseArray<AdSlotRecord> slots = new SparseArray<>();
    /**
     * Paged list states keyed by their record id, which is their offset; findRecord matches these
     * keys against slot keys.
     */
    private final SparseArray<PagedListState> records = new SparseArray<>();

    /**
     * Lazily creates the single manager under a class lock on the first call.
     */
    public static AdSlotManager getInstance() {
        if (instance == null) {
            synchronized (AdSlotManager.class) {
                if (instance == null) {
                    instance = new AdSlotManager();
                }
            }
        }
        return instance;
    }

    /**
     * Prefers the slot whose key equals the requested record id, otherwise the first usable one in
     * key order. Returns null if none is usable, after starting a refill when no loads are
     * pending.
     */
    private AdSlotRecord pickAvailableSlot(int expCursor) {
        AdSlotRecord result = slots.get(expCursor);

        if(!AdSlotRecord.isUsable(result)) {
            for(int idx = 0; idx < slots.size(); idx++) {
                var slot = slots.valueAt(idx);

                if(AdSlotRecord.isUsable(slot)) {
                    result = slot;
                    break;
                }
            }
        }

        // A single outstanding or a negative count is treated as settled
        if(pendingLoads == 1 || pendingLoads < 0) {
            // Example: after requestAds(5) and four answers, pendingLoads is 1 and is reset to 0
            // here, so a refill may start while the last load is still out.
            pendingLoads = 0;
        }

        if(pendingLoads == 0 && !AdSlotRecord.isUsable(result)) {
            refillIfNeeded();
        }

        return AdSlotRecord.isUsable(result)? result : null;
    }

    public static class AdSlotRecord {
        public AdSlot ad;
        /**
         * Set once a record has claimed this slot.
         */
        public boolean used;
        /**
         * Set by the timer's onFinish after cacheTtlMillis has passed.
         */
        public boolean filled;
        CountDownTimerCore timer;

        /**
         * A slot can be handed out only once, and only before its timer has run out.
         */
        public static boolean isUsable(AdSlotRecord record) {
            return record != null && !record.filled && !record.used;
        }
    }

    /**
     * Id for the next record; it grows only when createRecord succeeds.
     */
    private int nextRecordId;

    public int getNextRecordId() {
        return nextRecordId;
    }

    /**
     * Linear search by identity; the key of the matching slot is used as the record id to look up.
     */
    private PagedListState findRecord(AdSlot ad) {
        for(var slot = 0; slot < slots.size(); slot++) {
            var record = slots.valueAt(slot);

          if(record.ad == ad)
                return records.get(slots.keyAt(slot));
        }

        return null;
    }

    /**
     * Example: with nextRecordId 2 and slot 2 usable, the record gets offset 2, slot 2 becomes
     * used and the next id is 3. Returns null when no slot is usable.
     */
    public PagedListState createRecord(int limit) {
        var usable = pickAvailableSlot(getNextRecordId());

        if(usable != null) {
            var record = new PagedListState();

            record.offset = getNextRecordId();
            record.limit = limit;

            records.put(record.offset, record);
            usable.used = true;
            nextRecordId += 1;

            return record;
        }

        // pickAvailableSlot may already have started a refill, which raises pendingLoads and skips
        // this one.
        if(pendingLoads == 0) {
            refillIfNeeded();
        }

        return null;
    }

    public AdSlotRecord getSlot(int id) {
        return slots.get(id);
    }

    /**
     * Does nothing unless the user is candidate-only; otherwise it requests five more ads.
     */
    public void refillIfNeeded() {
      if(!UserRole.isCandidateOnly())
            return;

        requestAds(5);
    }

    private void requestAds(int count) {
        // Counted up front for the whole batch; each callback below takes one off.
        pendingLoads += count;

        for(var idx = 0; idx < count; idx++) {
            var slot = new AdSlot(621264, App.getInstance());

            slot.setListener(new AdSlot.Listener() {
                @Override
                public void onLoad(PromoBanner response, AdSlot ad) {
                    var record = new AdSlotRecord();

                    record.ad = ad;
                    // Ticks every second, but only onFinish acts: it marks the slot filled and
                    // asks for a refill when nothing is pending and no slots are stored.
                    record.timer = new CountDownTimerCore(cacheTtlMillis, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish(boolean canceled) {
                            record.filled = true;
                            record.timer.cancel();

                            if(pendingLoads == 0 && slots.size() == 0) {
                                refillIfNeeded();
                            }
                        }
                    };
                    record.timer.start();

                    // The key equals the current count, so slots take their keys in load order.
                    slots.put(slots.size(), record);

                    pendingLoads -= 1;
                }

                @Override
                public void onNoAd(String message, AdSlot ad) {
                    // May be null when no slot or record matches this ad; the log then gets a null
                    // position and limit.
                    var record = findRecord(ad);

                    CandidateEvents.logAdblockError(
                            ad,
                            record == null? null : record.cursor,
                            record == null? null : record.limit,
                            message
                    );

                    pendingLoads -= 1;
                }

                @Override
                public void onShow(AdSlot ad) {

                }

                @Override
                public void onClick(AdSlot ad) {
                    var record = findRecord(ad);

                    CandidateEvents.logAdblockView(
                            ad,
                            record == null? null : record.cursor,
                            record == null? null : record.limit,
                            false,
                            true
                    );
                }

                @Override
                public void onVideoPlay(AdSlot ad) {

                }

                @Override
                public void onVideoPause(AdSlot ad) {

                }

                @Override
                public void onVideoComplete(AdSlot ad) {

                }
            });

            // Uses the same slot id that was passed to the constructor.
            slot.getCustomParams().setCustomParam("slot_id", String.valueOf(621264));
            slot.load();
        }
    }
}
