/*
 * Decline callback for the group-messages dialog. If a bridge is attached, it reports an unknown
 * error for ALLOW_MESSAGES_FROM_GROUP, then tracks "deny" if a tracker is set.
 */
package app.bridge3;

import app.analytics.AppAnalytics;
import app.webview.BridgeMethod;
import app.webview.ActionReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GroupMessagesDenyAction extends Lambda implements Function0 {
    final GroupMessagesPermission owner;

    GroupMessagesDenyAction(GroupMessagesPermission groupMessagesPermission) {
        super(0);
        this.owner = groupMessagesPermission;
    }

    @Override
    public final Object invoke() {
        ActionReporter bridge = this.owner.getBridge();
        if (bridge != null) {
            BridgeMethod bridgeMethod = BridgeMethod.ALLOW_MESSAGES_FROM_GROUP;
            // A decline is sent as an unknown error, not as USER_DENIED.
            bridge.reportUnknownError(bridgeMethod);
        }
        AppAnalytics tracker = this.owner.getTracker();
        if (tracker != null) {
            tracker.track("allow_messages_from_group", "deny");
        }
        return Unit.INSTANCE;
    }
}
