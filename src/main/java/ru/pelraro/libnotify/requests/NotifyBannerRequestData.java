/*
 * Signature request data for banner fetching; every instance reports the same id whatever its
 * fields.
 */
package ru.pelraro.libnotify.requests;

import java.util.List;

public class NotifyBannerRequestData extends NotifySignatureRequestData {
    /**
     * All four signature fields are left null.
     */
    public NotifyBannerRequestData() {
        /*Just use default parameters*/
        super(null, null, null, null);
    }

    public NotifyBannerRequestData(
            String externalId,
            String notifySystem,
            String messageType,
            List<RequestTimestamp> requestTimestamps
    ) {
        super(externalId, notifySystem, messageType, requestTimestamps);
    }

    @Override
    public String getId() {
        return "banner_fetch";
    }
}
