/*
 * Request payload carrying the install referrer and its timestamp, the push token, the last user
 * id and its login timestamp, and an instance secret. Each pair argument is split into a value and
 * a timestamp, and a null pair leaves both null. getId joins all six values, so any change in them
 * yields a different id.
 */
package ru.pelraro.libnotify.requests;

import android.util.Pair;

import java.util.Locale;

import ru.pelraro.notify.core.requests.RequestData;

import ru.pelraro.notify.core.utils.Gsonable;

class InstanceRequestData implements Gsonable, RequestData {
    public final String referrer;
    public final String pushToken;
    public final Long installTimestamp;

    public final String lastUserId;
    public final Long lastUserLoginTimestamp;

    public final String instanceSecret;

    /**
     * Leaves every field null; the fields are final, so they must be assigned here.
     */
    private InstanceRequestData() {
        referrer = null;
        pushToken = null;
        installTimestamp = null;

        lastUserId = null;
        lastUserLoginTimestamp = null;

        instanceSecret = null;
    }

    /**
     * referrerLabel supplies the referrer and install timestamp; userIdData supplies the user id
     * and login timestamp.
     */
    public InstanceRequestData(Pair<String, Long> referrerLabel, Pair<String, Long> userIdData,
                               String pushToken, String instanceSecret) {
        if (referrerLabel == null) {
            this.referrer = null;
            this.installTimestamp = null;
        } else {
            this.referrer = referrerLabel.first;
            this.installTimestamp = referrerLabel.second;
        }

        this.pushToken = pushToken;

        if (userIdData == null) {
            this.lastUserId = null;
            this.lastUserLoginTimestamp = null;
        } else {
            this.lastUserId = userIdData.first;
            this.lastUserLoginTimestamp = userIdData.second;
        }

        this.instanceSecret = instanceSecret;
    }

    @Override
    public String getId() {
        // Null fields are formatted as the text "null". For example, only a push token "t" gives
        // instance_null_t_null_null_null_null.
        return String.format(Locale.US, "instance_%s_%s_%s_%s_%s_%s", referrer, pushToken,
                installTimestamp, lastUserId, lastUserLoginTimestamp, instanceSecret);
    }
}
