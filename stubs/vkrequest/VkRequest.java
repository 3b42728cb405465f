package vkrequest;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a VK API request of the VK sign-in SDK (an outside sign-in service): an API method,
 * its version and its parameters, and how to read the answer.
 */
public abstract class VkRequest<T> {
    private final String method;
    private final String version;
    private final Map<String, String> params = new LinkedHashMap<>();

    public VkRequest(String method, String version) {
        this.method = method;
        this.version = version;
    }

    public void addLongParam(String name, long value) {
        params.put(name, String.valueOf(value));
    }

    public void addStringParam(String name, String value) {
        params.put(name, value);
    }

    /** Reads the API answer into the result. */
    public abstract T parse(JSONObject json) throws Exception;
}
