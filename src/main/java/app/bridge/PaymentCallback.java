/*
 * Declares the callbacks a payment bridge implements: a token getter, attach and detach by trace
 * id, sending a request, fetching a result (which may be interrupted) and showing an error.
 */
package app.bridge;

import kotlin.Pair;

public interface PaymentCallback {

    String getToken();

    void onAttach(String eventsTraceId);

    void sendRequest(String eventsTraceId, String json, String token);

    Pair<String, String> fetchResult(String eventsTraceId) throws InterruptedException;

    void onDetach(String eventsTraceId);

    void showError(String message);
}
