/*
 * Request data reporting one push's status: the push id, a status string and a timestamp. getId
 * joins all three, so id "p1", status "shown" and timestamp 42 give "push_status_p1_shown_42".
 */
package ru.pelraro.libnotify.requests;

import java.util.Locale;

import ru.pelraro.notify.core.utils.Gsonable;

import ru.pelraro.notify.core.requests.RequestData;

class NotifyPushStatusData implements Gsonable, RequestData {
    public final String id;
    public final long timestamp;
    public final String status;

    @SuppressWarnings("unused")
    private NotifyPushStatusData() {
        id = null;
        timestamp = 0;
        status = null;
    }

    public NotifyPushStatusData(final String id, final String status, final long timestamp) {
        this.id = id;
        this.status = status;
        this.timestamp = timestamp;
    }

    @Override
    public String getId() {
        return String.format(Locale.US, "push_status_%s_%s_%d", id, status, timestamp);
    }
}
