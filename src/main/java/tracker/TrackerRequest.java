/*
 * Request that posts one custom event as JSON. The constructor builds the whole body once, so
 * every send of the same instance carries the same timestamps. c() then describes a JSON request
 * to a fixed base address with path "v2/" and that body, and d() supplies SuccessStatusCheck to
 * judge the response.
 */
package tracker;

import j80.d_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.sdk.s_2;

public class TrackerRequest
        extends j80.a_2<Boolean>
{
    private final String payload;

    public TrackerRequest(String eventName, Map<String, String> params) {
        this.payload = buildPayload(eventName, params);
    }

    @Override
    protected j80.b_2 c() {
        return new j80.b_2.b_3()
                .c("https://tracker-api.my.com/")
                .d("v2/")
                .e(payload)
                .b(j80.b_2.c_2.JSON)
                .a();
    }

    @Override
    protected d_2<Boolean> d() {
        return new SuccessStatusCheck();
    }


    /**
     * Writes custom_events as an array holding one event with its name, a timestamps array holding
     * 0, and params copied from the map. A null params map throws NullPointerException, which the
     * JSONException handler does not catch.
     */
    private void addCustomEvent(JSONObject json, String eventName, Map<String, String> params) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject customEvent = new JSONObject();
        customEvent.put("name", eventName);
        JSONArray timestamps = new JSONArray();
        timestamps.put(0);
        customEvent.put("timestamps", timestamps);
        JSONObject jsonParams = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            jsonParams.put(entry.getKey(), entry.getValue());
        }
        customEvent.put("params", jsonParams);
        jsonArray.put(customEvent);
        json.put("custom_events", jsonArray);
    }
    private void addUser(JSONObject json) throws JSONException {
        JSONObject user = new JSONObject();
        JSONArray customUserId = new JSONArray();
        // user.custom_user_id and device.android_id both take their value from s_2.a().b(), the
        // first wrapped in an array.
        customUserId.put(s_2.a().b());
        user.put("custom_user_id", customUserId);
        json.put("user", user);
    }

    private void addDevice(JSONObject json) throws JSONException {
        JSONObject device = new JSONObject();
        device.put("android_id", s_2.a().b());
        json.put("device", device);
    }
    private String buildPayload(String eventName, Map<String, String> params) {

        JSONObject json = new JSONObject();
        try {
            String appId = "YOUR_MYTRACKER_APP_ID";
            json.put("app_id", appId);
            String version = "1.5.4";
            json.put("mytracker_ver", version);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Milliseconds are truncated to whole seconds, e.g. 5,999 ms gives 5; the two clock
            // reads may differ by one second if a boundary falls between them.
            long timestampBase = timeUnit.toSeconds(System.currentTimeMillis());
            json.put("timestamp_base", timestampBase);
            long timestampSend = timeUnit.toSeconds(System.currentTimeMillis());
            json.put("timestamp_send", timestampSend);

            addCustomEvent(json, eventName, params);
            addUser(json);
            addDevice(json);

            return json.toString();
        } catch (JSONException e) {
            // ignore
        }
        // On JSONException the fields put before the failure are still returned, since the catch
        // falls through to this same toString.
        return json.toString();
    }
}
