package webbridge;

import app.bridge4.BridgeMethod;

/** A page bridge that knows the request id of the call it is answering for a method. */
public interface WebBridge {
    String getRequestId(BridgeMethod method);
}
