package app.notifications.api;

import com.bellalor.core.data.remote.RemoteCall;
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationRequestItem;
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationsResponse;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;

import async.Completion;
import contact.ContactPm;
import events.CandidateOpenedEvent;

import java.io.IOException;
import java.util.List;

/**
 * Notification endpoints. getNotifications and getCandidatesOrRecruiters declare IOException, so
 * callers must handle or rethrow it.
 */
public interface NotificationsApi {

    RemoteCall<NotificationsResponse> getNotifications(String str) throws IOException;

    Object fetchUnreadCount(String str, Completion<? super ContactPm> completion);

    void setListener(CandidateOpenedEvent event);

    RemoteCall<NotificationsResponse> updateNotificationStatus(String str, List<NotificationRequestItem> list);

    void clearNotifications();

    RemoteCall<MyCandidateOrRecruiterResponse> getCandidatesOrRecruiters() throws IOException;
}
