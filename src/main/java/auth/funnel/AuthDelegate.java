package auth.funnel;

import com.vk.registration.funnels.TrackingElement;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * A sign-in screen that tracks its fields for the funnel: each element with the supplier of its
 * current value (null when it tracks none).
 */
public interface AuthDelegate {
    List<Pair<TrackingElement, Function0<String>>> getFunnelPairs();
}
