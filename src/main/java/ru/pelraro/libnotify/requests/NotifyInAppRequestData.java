/*
 * Signature request data for in-app fetching; every instance reports the same id whatever its
 * fields.
 */
package ru.pelraro.libnotify.requests;

import java.util.List;

public class NotifyInAppRequestData extends NotifySignatureRequestData {
    /**
     * All four signature fields are left null.
     */
    public NotifyInAppRequestData() {
        /*Just use default parameters*/
        super(null, null, null, null);
    }

    public NotifyInAppRequestData(
            String externalId,
            String notifySystem,
            String messageType,
            List<RequestTimestamp> requestTimestamps
    ) {
        super(externalId, notifySystem, messageType, requestTimestamps);
    }

    @Override
    public String getId() {
        return "inapp_fetch";
    }
}
