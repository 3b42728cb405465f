/*
 * Packs an app-download request into a JSONObject (content, server parameters, monitor data, the
 * serialized record and a unique id) and hands its string form, with the callback and result
 * class, to n5_2.E(context).B under the method name "startFatDownloadApp". When building the JSON
 * throws, the callback instead gets an m5_2 response with code -1 and an error message under that
 * same method name.
 */
package app.download2;

import android.content.Context;

import com.huawei.openalliance.ad.ppskit.d6_2;
import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;
import com.huawei.openalliance.ad.ppskit.m5_2;
import com.huawei.openalliance.ad.ppskit.n5_2;
import com.huawei.openalliance.ad.ppskit.q5_2;
import com.huawei.openalliance.ad.ppskit.utils.c0_2;
import com.huawei.openalliance.ad.ppskit.utils.t1_2;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadStarter {
    // Builds the request parameters and forwards the "startFatDownloadApp" call; a JSON failure is reported to the callback
    public static <T> void startAppDownload(Context context, String content, ContentRecord contentRecord,
                                        String configUniqueId, q5_2<T> callback, Class<T> clazz) {
        JSONObject params = new JSONObject();
        try {
            if (d6_2.f()) {
                d6_2.e("ApReDnApi", "appDownloadTask: %s", content);
            }
            params.put("content", content);
            // The call is forwarded only for a non-null contentRecord; with null, the method
            // returns after putting content alone, and the callback is not called.
            if (contentRecord != null) {
                String reqParam = contentRecord.j1(context);
                params.put("paramFromServer", reqParam);

                // c0_2.y turns the monitor data, and later the whole record, into strings before
                // they are put.
                String monitorUrlJson = c0_2.y(contentRecord.p1(context));
                params.put("monitor", monitorUrlJson);

                if (d6_2.f()) {
                    d6_2.e("ApReDnApi", "pfs: %s", t1_2.a(reqParam));
                    d6_2.e("ApReDnApi", "monitors: %s", t1_2.a(monitorUrlJson));
                }
                String contentValue = c0_2.y(contentRecord);
                params.put("contentRecord", contentValue);
                params.put("unique_id", configUniqueId);
                d6_2.h("ApReDnApi", "content: %s", t1_2.a(contentValue));
                n5_2.E(context)
                        .B("startFatDownloadApp", params.toString(), callback, clazz);
            }
        } catch (JSONException e) {
            d6_2.j("ApReDnApi", "startDownload JSONException");
            // With a null callback, the failure goes no further than d6_2.j.
            if (callback != null) {
                m5_2<T> resp = new m5_2<>();
                resp.b(-1);
                resp.d("startDownload JSONException");
                callback.a("startFatDownloadApp", resp);
            }
        }
    }

}
