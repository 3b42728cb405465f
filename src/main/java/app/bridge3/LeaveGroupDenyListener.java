/*
 * Secondary-button handler of the leave sheet: replies USER_DENIED for LEAVE_GROUP and sends
 * nothing if the command has no bridge.
 */
package app.bridge3;

import errors.ApiErrors;

import app.webapp.WebAppBottomSheet;

import app.webbridge.WebAppBridge;

import app.webview.BridgeMethod;

public final class LeaveGroupDenyListener implements WebAppBottomSheet.ClickListener {

    final LeaveGroupCommand owner;

    LeaveGroupDenyListener(LeaveGroupCommand owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        WebAppBridge bridge = owner.getBridge();

        if (bridge != null) {
            bridge.sendError(BridgeMethod.LEAVE_GROUP, ApiErrors.ApiErrorCode.USER_DENIED);
        }
    }
}
