/*
 * Reports that an action of a given type was shown for an app, sending the event's value as
 * show_type.
 */
package app.api;

public final class SetActionShownRequest extends api.BooleanApiRequest {

    public SetActionShownRequest(long appId, com.vk.superapp.api.dto.app.AppEventType event, String actionType) {
        super("apps.setActionShown");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionType, "actionType");
        this.addLongParam("app_id", appId);
        // The string sent depends on the AppEventType constant passed in.
        this.addStringParam("show_type", event.getValue());
        this.addStringParam("action_type", actionType);
    }
}
