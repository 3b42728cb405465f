/*
 * A notifier that can run a Request and return its response as a string.
 */
package ru.pelraro.notify.core.requests;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;

import app.core.Notifier;
import ru.pelraro.notify.core.utils.json.JsonParseException;

public interface RequestExecutor extends Notifier {
    /**
     * Encoding, hashing, URL and JSON failures surface as checked exceptions for the caller to
     * handle.
     */
    String performRequest(Request request) throws UnsupportedEncodingException, NoSuchAlgorithmException, IllegalArgumentException, MalformedURLException, JsonParseException;
}
