package ru.pelraro.libnotify.requests.response;

import ru.pelraro.libnotify.requests.NotifyUserPropertiesRequest;

/**
 * Answer to the user-properties request: only the common status fields.
 */
public class NotifyUserPropertiesResponse extends NotifyApiResponseBase<NotifyUserPropertiesRequest> {
}
