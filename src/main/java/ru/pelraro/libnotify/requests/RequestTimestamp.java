/*
 * A serializable pair of an id and a boxed timestamp, used as the items of
 * NotifySignatureRequestData.
 */
package ru.pelraro.libnotify.requests;

import java.util.Locale;

import ru.pelraro.notify.core.utils.Gsonable;

public class RequestTimestamp implements Gsonable {
    public String id;
    public Long ts;

    public RequestTimestamp() {
    }

    public RequestTimestamp(final String id, final Long ts) {
        this.id = id;
        this.ts = ts;
    }

    @Override
    public String toString() {
        // ts is boxed and may be null, which prints as "Timestamp(x,null)".
        return String.format(Locale.US, "Timestamp(%s,%s)", id, ts);
    }
}
