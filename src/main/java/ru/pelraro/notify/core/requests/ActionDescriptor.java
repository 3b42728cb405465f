package ru.pelraro.notify.core.requests;

import ru.pelraro.notify.core.utils.Gsonable;

/**
 * The stored form of a pending request: its kind and its serialized data, from which the request
 * factory rebuilds it.
 */
public class ActionDescriptor implements Gsonable {
    public ActionType type;
    public RequestBody requestBody;

    //For GSON
    private ActionDescriptor() {
    }

    public ActionDescriptor(ActionType type, RequestBody requestBody) {
        this.type = type;
        this.requestBody = requestBody;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public enum ActionType {
        INSTANCE,
        EVENTS,
        CONTENT,
        CALLBACK,
        NOTIFY_PUSH_STATUS,
        NOTIFY_INAPP_UPDATE,
        NOTIFY_BANNER_UPDATE,
        NOTIFY_USER_PROPERTY
    }
}
