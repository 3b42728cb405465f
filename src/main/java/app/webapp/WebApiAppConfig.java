package app.webapp;

import com.vk.superapp.api.dto.app.WebApiApplication;

public final class WebApiAppConfig {

    public WebApiAppConfig(WebApiApplication webApiApplication, final int i) {
        d20.h_2.f(webApiApplication, "webApiApplication");
    }
}
