package app.gateway;

import java.util.Map;

import org.json.JSONObject;

public interface HttpRequestApi {
    /**
     * headers is a Map of String to String, so each header name holds one value.
     */
    u00.m_2<JSONObject> sendHttpRequest(long appId, String url, String method, Map<String, String> headers);
}
