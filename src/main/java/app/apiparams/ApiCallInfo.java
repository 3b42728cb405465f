/*
 * Accumulates details of one API call as string key/value pairs in an insertion-ordered map and
 * exposes that map through ParamsProvider. Each setter writes a single key and returns this, so
 * the setters can be chained.
 */
package app.apiparams;

import java.util.LinkedHashMap;

public abstract class ApiCallInfo implements ParamsProvider {
    /**
     * This field is public, and getParams returns this same map. A repeated setter overwrites its
     * key but keeps the key's first position in the order.
     */
    public LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public ApiCallInfo setApiName(String apiName) {
        params.put("apiName", apiName);
        return this;

    }

    public ApiCallInfo setCallTimeNow() {
        System.nanoTime();
        // Stores the wall-clock time as epoch milliseconds in a decimal string.
        params.put("callTime", String.valueOf(System.currentTimeMillis()));
        return this;
    }

    public ApiCallInfo setStatusCode(int statusCode) {
        params.put("statusCode", String.valueOf(statusCode));
        return this;
    }

    public ApiCallInfo setErrorMsg(String errorMsg) {
        params.put("errorMsg", errorMsg);
        return this;
    }

    public ApiCallInfo setVersion(String apiVersion) {
        params.put("version", apiVersion);
        return this;
    }

    public ApiCallInfo setAppId(String appId) {
        params.put("appId", appId);
        return this;
    }

    public ApiCallInfo setPackageName(String packageName) {
        params.put("packageName", packageName);
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        return params;
    }
}
