/*
 * Wraps a BridgeError into the BridgeResponse sent back, and names the event it answers.
 */
package app.webview;

import app.bridge4.BridgeMethod;
import app.bridge4.BridgeResponse;

import errors.BridgeError;

public interface ErrorResponseFactory {
    BridgeResponse createResponse(BridgeError error);

    BridgeMethod getRequestEvent();
}
