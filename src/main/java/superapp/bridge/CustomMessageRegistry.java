package superapp.bridge;

import callbacks.Action1;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Process-wide map from action name to handler. The concurrent map lets register and dispatch run
 * on different threads.
 */
public final class CustomMessageRegistry {
    public static final CustomMessageRegistry instance = new CustomMessageRegistry();
    private static final ConcurrentHashMap<String, Action1<JSONObject, JSONObject>> handlers;

    static {
        handlers = new ConcurrentHashMap<>();
    }

    private CustomMessageRegistry() {
    }

    public final void clear() {
        handlers.clear();
    }

    /**
     * Returns null both for an unknown action and when the handler itself returns null.
     */
    public final JSONObject dispatch(String action, JSONObject jSONObject) {
        Action1<JSONObject, JSONObject> handler = handlers.get(action);
        if (handler != null) {
            return handler.invoke(jSONObject);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public final void register(String action, Action1<? super JSONObject, ? extends JSONObject> handler) {
        // Registering an action again replaces its handler. A null action or handler throws
        // NullPointerException.
        handlers.put(action, (Action1<JSONObject, JSONObject>) handler);
    }
}
