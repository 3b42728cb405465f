package scheduling;

import java.util.Map;

/**
 * Hands an action with its parameters to the library's background work.
 */
public interface Dispatcher {
    void dispatch(String action, Map<String, Object> params);
}
