/*
 * Builds an apps.addToGroup call from an app id, a group id and the should_send_push flag.
 */
package app.api;

public final class AddToGroupRequest extends api.BooleanApiRequest {
    public AddToGroupRequest(long appId, long groupId, boolean sendPush) {
        super("apps.addToGroup");
        this.addLongParam("app_id", appId);
        this.addLongParam("group_id", groupId);
        this.addBooleanParam("should_send_push", sendPush);
    }
}
