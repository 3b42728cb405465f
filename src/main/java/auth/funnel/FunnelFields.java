package auth.funnel;

import com.vk.registration.funnels.TrackingElement;
import com.vk.stat.sak.scheme.StatFieldItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * Builds the fields that a funnel screen reports: one per element, with the times of the first
 * and last interaction with it and its current value.
 */
public final class FunnelFields {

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

    /** The same fields from a screen's tracked elements; none gives an empty list. */
    public static ArrayList<StatFieldItem> build(List<Pair<TrackingElement, Function0<String>>> pairs) {
        return pairs == null ? new ArrayList<>() : from(MapsKt.toMap(pairs));
    }
}
