/*
 * A process-wide map from action name to a JSON handler function, shared through the single
 * instance. dispatch looks up the action and calls its handler, returning null when none is
 * registered. Registering an action again replaces its handler.
 */
package superapp.bridge;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class CustomMessageRegistry {
    public static final CustomMessageRegistry instance = new CustomMessageRegistry();
    /**
     * ConcurrentHashMap rejects null keys and values, so a null action or handler makes register
     * or dispatch throw.
     */
    private static final ConcurrentHashMap<String, Function1<JSONObject, JSONObject>> handlers;

    static {
        handlers = new ConcurrentHashMap<>();
    }

    private CustomMessageRegistry() {
    }

    public final void clear() {
        handlers.clear();
    }

    public final JSONObject dispatch(String action, JSONObject jSONObject) {
        Function1<JSONObject, JSONObject> handler = handlers.get(action);
        if (handler != null) {
            return handler.invoke(jSONObject);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public final void register(String action, Function1<? super JSONObject, ? extends JSONObject> handler) {
        handlers.put(action, (Function1<JSONObject, JSONObject>) handler);
    }
}
