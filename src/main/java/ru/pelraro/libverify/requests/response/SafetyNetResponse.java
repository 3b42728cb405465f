/*
 * Holds two encrypted strings from a response; nothing here assigns the package-private fields, so
 * the getters return null until the fields are populated.
 */
package ru.pelraro.libverify.requests.response;

import ru.pelraro.verify.core.utils.Gsonable;

public final class SafetyNetResponse implements Gsonable {

    String crypted_key;
    String crypted_message;

    public String getCryptedKey() {
        return crypted_key;
    }

    public String getCryptedMessage() {
        return crypted_message;
    }
}
