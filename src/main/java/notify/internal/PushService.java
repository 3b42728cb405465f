/*
 * Notifier extended with file download, token access, and running, sync and reset controls.
 * downloadFile can fail with IOException or ClientException.
 */
package notify.internal;

import java.io.IOException;

import app.core.Notifier;
import ru.pelraro.notify.core.utils.ClientException;
import ru.pelraro.notify.core.utils.HttpRequest;

public interface PushService extends Notifier {
    HttpRequest downloadFile(String url) throws IOException, ClientException;

    String getToken();

    boolean isRunning();

    boolean isSyncEnabled();

    void reset();
}
