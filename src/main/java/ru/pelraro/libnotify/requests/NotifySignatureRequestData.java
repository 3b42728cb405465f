/*
 * Abstract request data carrying an instance secret, a last user id, an application id and a list
 * of RequestTimestamp items, all fixed at construction.
 */
package ru.pelraro.libnotify.requests;

import java.util.List;

import ru.pelraro.notify.core.utils.Gsonable;

import ru.pelraro.notify.core.requests.RequestData;

public abstract class NotifySignatureRequestData implements Gsonable, RequestData {
    public final String lastUserId;
    public final String applicationId;
    public final String instanceSecret;
    public final List<RequestTimestamp> currentItems;

    @SuppressWarnings("unused")
    private NotifySignatureRequestData() {
        this(null, null, null, null);
    }

    /**
     * The argument order differs from the field order: instanceSecret comes first, ahead of
     * lastUserId and applicationId, so callers must not pass them positionally by field order.
     */
    public NotifySignatureRequestData(final String instanceSecret, final String lastUserId, final String applicationId,
                                      final List<RequestTimestamp> currentItems) {
        this.lastUserId = lastUserId;
        this.applicationId = applicationId;
        this.instanceSecret = instanceSecret;
        this.currentItems = currentItems;
    }
}
