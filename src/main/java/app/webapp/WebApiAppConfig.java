/*
 * Its only constructor just checks that webApiApplication is non-null and throws otherwise; the
 * int argument is not examined.
 */
package app.webapp;

import com.vk.superapp.api.dto.app.WebApiApplication;

public final class WebApiAppConfig {

    public WebApiAppConfig(WebApiApplication webApiApplication, final int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webApiApplication, "webApiApplication");
    }
}
