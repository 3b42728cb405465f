/*
 * Describes the notification and contact operations: fetching and updating notification settings
 * per screen type, looking up or adding contacts, refreshing contacts, and loading candidates or
 * recruiters. Several calls return ApiResult and may throw IOException.
 */
package app.notifications.api;

import com.bellalor.core.data.remote.ApiResult;
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationRequestItem;
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationsResponse;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;

import contact.ContactPm;
import events.CandidateOpenedEvent;

import java.io.IOException;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface NotificationsApi {

    ApiResult<NotificationsResponse> getNotifications(String screenType) throws IOException;

    /**
     * Takes a Kotlin Continuation, so it follows the coroutine calling convention: the returned
     * Object is the ContactPm or a suspension marker.
     */
    Object getContactByNumber(String number, Continuation<? super ContactPm> continuation);

    void addContact(CandidateOpenedEvent event);

    ApiResult<NotificationsResponse> updateNotificationStatus(String screenType, List<NotificationRequestItem> settings);

    void updateContacts();

    ApiResult<MyCandidateOrRecruiterResponse> getCandidatesOrRecruiters() throws IOException;
}
