/*
 * Tracks which ad binding is attached to each view. Keys and values are both weak, so the registry
 * keeps neither views nor bindings alive. register replaces any binding already on the view.
 */
package ad.core;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import ad.views.AdViewBinding;

public class ViewTracker {

    public static final WeakHashMap<View, WeakReference<AdViewBinding>> viewMap = new WeakHashMap<>();

    public static void register(View view, AdViewBinding adViewBinding) {
        // Runs first so a binding moving from view A to view B loses its entry for A; only one
        // entry goes per call, and it may be a collected one instead.
        removeStale(adViewBinding);

        AdViewBinding oldAdViewBinding = null;
        WeakReference<AdViewBinding> adViewBindingWeakReference = viewMap.get(view);

        if (adViewBindingWeakReference != null) {
            oldAdViewBinding = adViewBindingWeakReference.get();
        }

        if (oldAdViewBinding != null) {
            // The displaced binding is unregistered before the new one takes the view.
            oldAdViewBinding.unregisterView();
        }
        viewMap.put(view, new WeakReference<>(adViewBinding));
    }

    // Removes the first entry whose binding is gone or is the given one
    public static void removeStale(AdViewBinding adViewBinding) {
        for (Map.Entry<View, WeakReference<AdViewBinding>> weakReferenceEntry : viewMap.entrySet()) {
            View v = weakReferenceEntry.getKey();
            WeakReference<AdViewBinding> wr = weakReferenceEntry.getValue();

            if (wr == null) {
                continue;
            }

            AdViewBinding adViewBinding1 = wr.get();
            if (adViewBinding1 == null || adViewBinding1 == adViewBinding) {
                viewMap.remove(v);
                // Breaking right after the removal ends the iteration, which avoids a
                // ConcurrentModificationException from the map.
                break;
            }
        }
    }
}
