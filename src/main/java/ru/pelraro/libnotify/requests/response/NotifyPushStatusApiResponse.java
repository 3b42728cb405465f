package ru.pelraro.libnotify.requests.response;

import ru.pelraro.libnotify.requests.NotifyPushStatusRequest;

/**
 * Answer to the push-status request: only the common status fields.
 */
public class NotifyPushStatusApiResponse extends NotifyApiResponseBase<NotifyPushStatusRequest> {
}
