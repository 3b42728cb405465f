package app.settings;

import logging.Logger2;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.requests.RequestExecutor;

/**
 * Hands a request to the executor without waiting for its answer; a request that cannot be
 * started is logged under the caller's tag.
 */
public final class SettingsUpdater {

    private SettingsUpdater() {
    }

    public static void update(String tag, RequestExecutor executor, Request<?> request) {
        try {
            executor.performRequest(request);
        } catch (Exception e) {
            Logger2.error(tag, "Failed to send " + request.getClass().getSimpleName(), e);
        }
    }
}
