package app.api;

public final class SetActionShownRequest extends api.BooleanApiRequest {

    /**
     * show_type comes from the event; action_type is passed through as given.
     */
    public SetActionShownRequest(long appId, com.vk.superapp.api.dto.app.a_2 event, String actionType) {
        super("apps.setActionShown");
        d20.h_2.f(event, "event");
        d20.h_2.f(actionType, "actionType");
        this.putLongParam("app_id", appId);
        this.putStringParam("show_type", event.j());
        this.putStringParam("action_type", actionType);
    }
}
