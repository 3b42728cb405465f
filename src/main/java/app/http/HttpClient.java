package app.http;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The API core's HTTP client (AppConfig's client). It is handed the feature lookup as a function,
 * so the enabled features are read from the settings each time, never fixed at creation.
 */
public final class HttpClient {
    private final Function0<? extends List<String>> features;

    public HttpClient(Function0<? extends List<String>> features) {
        this.features = features;
    }
}
