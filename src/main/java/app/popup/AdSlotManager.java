package app.popup;

import android.util.SparseArray;

import com.bellalor.core.App;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.util.CountDownTimerCore;

import java.util.concurrent.TimeUnit;

import events.CandidateEvents;

import yk.d_2;

public class AdSlotManager {
    private static AdSlotManager instance;
    private final static long cacheTtlMillis = TimeUnit.MINUTES.toMillis(15);
    private int pendingLoads;

    private AdSlotManager() {
        tk.f_2.e(false);
      tk.f_2.f(new tk.c_2.a_2().a());
    }



    private final SparseArray<AdSlotRecord> slots = new SparseArray<>();
    private final SparseArray<PagedListState> records = new SparseArray<>();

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
            pendingLoads = 0;
        }

        if(pendingLoads == 0 && !AdSlotRecord.isUsable(result)) {
            refillIfNeeded();
        }

        return AdSlotRecord.isUsable(result)? result : null;
    }

    public static class AdSlotRecord {
        public d_2 ad;
        public boolean used;
        public boolean filled;
        CountDownTimerCore timer;

        public static boolean isUsable(AdSlotRecord record) {
            return record != null && !record.filled && !record.used;
        }
    }

    private int nextRecordId;

    public int getNextRecordId() {
        return nextRecordId;
    }

    private PagedListState findRecord(d_2 ad) {
        for(var slot = 0; slot < slots.size(); slot++) {
            var record = slots.valueAt(slot);

          if(record.ad == ad)
                return records.get(slots.keyAt(slot));
        }

        return null;
    }

    public PagedListState createRecord(int limit) {
        var usable = pickAvailableSlot(getNextRecordId() + 1);

        if(usable != null) {
            var record = new PagedListState();

            record.offset = getNextRecordId();
            record.limit = limit;

            records.put(record.offset, record);
            usable.used = true;
            nextRecordId += 1;

            return record;
        }

        if(pendingLoads == 0) {
            refillIfNeeded();
        }

        return null;
    }

    public AdSlotRecord getSlot(int id) {
        return slots.get(id);
    }

    public void refillIfNeeded() {
      if(!UserRole.isCandidateOnly())
            return;

        requestAds(5);
    }

    private void requestAds(int count) {
        pendingLoads += count;

        for(var idx = 0; idx < count; idx++) {
            var slot = new d_2(621264, App.getInstance());

            slot.r(new d_2.a_2() {
                @Override
                public void f(zk.c_2 response, d_2 ad) {
                    var record = new AdSlotRecord();

                    record.ad = ad;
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

                    slots.put(slots.size(), record);

                    pendingLoads -= 1;
                }

                @Override
                public void b(String message, d_2 ad) {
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
                public void a(d_2 ad) {

                }

                @Override
                public void c(d_2 ad) {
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
                public void d(d_2 ad) {

                }

                @Override
                public void e(d_2 ad) {

                }

                @Override
                public void g(d_2 ad) {

                }
            });

            slot.a().p("slot_id", String.valueOf(621264));
            slot.k();
        }
    }
}
