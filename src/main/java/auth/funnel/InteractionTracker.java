package auth.funnel;

import com.vk.registration.funnels.TrackingElement;
import com.vk.stat.sak.scheme.TypeRegistrationItem;

/**
 * Takes note of the user's interactions with tracked elements; the event, when given, is sent for
 * the first interaction with an element.
 */
public interface InteractionTracker {

    void registerInteraction(TrackingElement trackingElement, TypeRegistrationItem.EventType eventSchemeStat);
}
