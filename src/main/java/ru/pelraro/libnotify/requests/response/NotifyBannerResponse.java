/*
 * Response to a banner request: the base status fields plus the list of banner messages.
 */
package ru.pelraro.libnotify.requests.response;

import java.util.List;

import ru.pelraro.libnotify.gcm.NotifyGcmMessage;
import ru.pelraro.libnotify.requests.NotifyBannerRequest;

public class NotifyBannerResponse extends NotifyApiResponseBase<NotifyBannerRequest> {
    public List<NotifyGcmMessage> banner_messages;
}
