/*
 * Converts a request to and from its ActionDescriptor form, so the two methods should round-trip.
 */
package factory;

import java.net.MalformedURLException;

import ru.pelraro.notify.core.requests.ActionDescriptor;
import ru.pelraro.notify.core.requests.Request;
import ru.pelraro.notify.core.utils.json.JsonParseException;

/** Turns requests into their stored ActionDescriptor form and back. */
public interface RequestFactory {
    /**
     * The call may fail on a stored URL that does not parse or on malformed JSON.
     */
    Request<?> createRequest(ActionDescriptor actionDescriptor) throws MalformedURLException, JsonParseException;

    /**
     * This call fails only on a JSON problem.
     */
    ActionDescriptor createActionDescriptor(Request<?> request) throws JsonParseException;
}
