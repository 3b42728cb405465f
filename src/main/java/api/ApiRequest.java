package api;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A call of one API method: its name, its parameters (all sent as text) and how its answer is read.
 */
public abstract class ApiRequest<T> {
    private final String method;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public ApiRequest(String method) {
        this.method = method;
    }

    public final String getMethod() {
        return this.method;
    }

    /**
     * The map itself, not a copy: a request may also put into it directly.
     */
    public final Map<String, String> getParams() {
        return this.params;
    }

    public final void addParam(String name, String value) {
        if (value != null) {
            this.params.put(name, value);
        }
    }

    public final void addParam(String name, long value) {
        this.params.put(name, String.valueOf(value));
    }

    public final void addParam(String name, int value) {
        this.params.put(name, String.valueOf(value));
    }

    public final void addStringParam(String name, String value) {
        addParam(name, value);
    }

    public final void addIntParam(String name, int value) {
        addParam(name, value);
    }

    public final void addLongParam(String name, long value) {
        addParam(name, value);
    }

    /**
     * Sent as 1 or 0.
     */
    public final void addBooleanParam(String name, boolean value) {
        addParam(name, value ? 1 : 0);
    }

    /**
     * Reads the method's answer from the whole response JSON.
     */
    public abstract T parseResponse(JSONObject responseJson) throws Exception;
}
