/*
 * Boolean API request that calls apps.allowNotifications with the given app_id.
 */
package app.api.notifications;

import api.BooleanApiRequest;

public final class AllowNotificationsRequest extends BooleanApiRequest {
	public AllowNotificationsRequest(long appId) {
		super("apps.allowNotifications");
		addParam("app_id", appId);
	}
}
