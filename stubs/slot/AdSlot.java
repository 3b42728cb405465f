package slot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import promo.PromoBanner;

/**
 * Stand-in for the ad network's native ad slot. A load is answered, on the main thread, with no
 * fill: the listener's onNoAd is called and no banner is ever set, so a feed that waits for
 * onLoad simply goes on without the slot.
 */
public class AdSlot {

    /** Told how a load ended and what the shown ad did. */
    public interface Listener {
        void onLoad(PromoBanner banner, AdSlot ad);

        void onNoAd(String reason, AdSlot ad);

        void onClick(AdSlot ad);

        void onShow(AdSlot ad);

        void onVideoPlay(AdSlot ad);

        void onVideoPause(AdSlot ad);

        void onVideoComplete(AdSlot ad);
    }

    /** Extra key-value pairs sent with the ad request. */
    public static final class CustomParams {
        private final Map<String, String> params = new HashMap<>();

        public void setCustomParam(String key, String value) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }

        public String getCustomParam(String key) {
            return params.get(key);
        }

        public Map<String, String> getData() {
            return new HashMap<>(params);
        }
    }

    public static final String NO_FILL = "No ad";

    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private Listener listener;
    private PromoBanner banner;
    private View registeredView;

    public AdSlot(int slotId, Context context) {
        this.slotId = slotId;
    }

    public int getSlotId() {
        return slotId;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    /** The loaded banner; null until a load succeeds, which with this stand-in never happens. */
    public PromoBanner getBanner() {
        return banner;
    }

    /** Asks for an ad; the answer comes later on the main thread. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Listener current = listener;
            if (current != null) {
                current.onNoAd(NO_FILL, this);
            }
        });
    }

    /** Ties the shown ad to the view it is drawn in, so that clicks on it count. */
    public void registerView(View view) {
        this.registeredView = view;
        view.setOnClickListener(v -> {
            Listener current = listener;
            if (current != null) {
                current.onClick(this);
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }
}
