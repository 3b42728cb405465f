/*
 * Sends a POST call through the given SlotStateUtils. When the validation view holds a captcha, it
 * adds captcha_key and captcha_sid query parameters to the URL. It packs the body read through
 * SlotStateUtils, three values from the response and a URL string into a RequestResult.Response.
 */
package app.network.request;

import android.net.Uri;

import app.chain.PhoneValidationView;
import app.http.HttpUrlPostCall;
import app.network.SlotStateUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import m60.c0_2;
import m60.e0_2;

public final class CaptchaRequestExecutor {

    public static final RequestResult.Response execute(SlotStateUtils slotStateUtils, HttpUrlPostCall httpUrlPostCall, PhoneValidationView phoneValidationView) throws IOException, InterruptedException {
        Intrinsics.checkNotNullParameter(slotStateUtils, "<this>");
        Intrinsics.checkNotNullParameter(httpUrlPostCall, "call");
        String url;
        // A null view, or a view without a captcha, leaves the call URL unchanged.
        if (phoneValidationView != null && phoneValidationView.hasCaptcha()) {
            // Append the captcha parameters to the request URL
            url = Uri.parse(httpUrlPostCall.getUrl()).buildUpon().appendQueryParameter("captcha_key", phoneValidationView.getCaptchaKey()).appendQueryParameter("captcha_sid", phoneValidationView.getCaptchaSid()).build().toString();
        } else {
            url = httpUrlPostCall.getUrl();
        }

        Intrinsics.checkNotNullExpressionValue(url, "if (chainArgs != null &&\u2026 {\n        call.url\n    }");
        final c0_2 request = new c0_2.a_2().h(httpUrlPostCall.getBody()).c(m60.d_2.n).l(url).b();
        final e0_2 response = slotStateUtils.execute(request);
        // Java evaluates arguments left to right, so the body is read through slotStateUtils
        // before the other response values are taken.
        return new RequestResult.Response(slotStateUtils.readResponse(response), response.y(), response.o(), response.Q().k().toString());
    }
}
