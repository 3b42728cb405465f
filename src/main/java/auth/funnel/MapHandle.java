package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gives a field's value, the flag fixed at construction, as the text the funnel reports.
 */
final class MapHandle extends Lambda<String> implements Function0<String> {
    final boolean $value;

    @Override
    public final String invoke() {
        return String.valueOf(this.$value);
    }

    MapHandle(boolean value) {
        super(0);
        this.$value = value;
    }
}
