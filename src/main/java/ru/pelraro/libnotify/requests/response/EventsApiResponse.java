package ru.pelraro.libnotify.requests.response;

import ru.pelraro.libnotify.requests.EventsApiRequest;

/**
 * Answer to an events upload; only the status is read.
 */
public class EventsApiResponse extends NotifyApiResponseBase<EventsApiRequest> {
}
