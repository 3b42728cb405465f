/*
 * Fieldless click payload type with Object's identity-based equality.
 */
package app.stat.events2;

import com.vk.stat.scheme.TypeClick;

public final class StatEventItem implements TypeClick.Payload2 {
}
