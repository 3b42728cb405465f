/*
 * Boolean API request that calls apps.denyNotifications with the given app_id.
 */
package app.api.notifications;

import api.BooleanApiRequest;

public final class DenyNotificationsRequest extends BooleanApiRequest {
	public DenyNotificationsRequest(long appId) {
		super("apps.denyNotifications");
		addParam("app_id", appId);
	}
}
