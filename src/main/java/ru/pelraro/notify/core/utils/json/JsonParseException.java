package ru.pelraro.notify.core.utils.json;

/**
 * A value could not be turned into JSON or read back from it.
 */
public class JsonParseException extends Exception {
    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
