package auth.funnel;

import com.vk.registration.funnels.TrackingElement;
import com.vk.stat.sak.scheme.StatFieldItem;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Builds the fields that a funnel screen reports: one per element, with the times of the first
 * and last interaction with it and its current value.
 */
final class FunnelFields {

    private FunnelFields() {
    }

    static ArrayList<StatFieldItem> from(Map<? extends TrackingElement, ? extends Function0<String>> values) {
        ArrayList<StatFieldItem> fields = new ArrayList<>(values.size());
        for (Map.Entry<? extends TrackingElement, ? extends Function0<String>> entry : values.entrySet()) {
            TrackingElement element = entry.getKey();
            fields.add(new StatFieldItem(element.getFieldName(),
                    InteractionTimeTracker.INSTANCE.firstInteractionTime(element),
                    InteractionTimeTracker.INSTANCE.lastInteractionTime(element),
                    entry.getValue().invoke()));
        }
        return fields;
    }
}
