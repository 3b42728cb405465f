/*
 * Replies USER_DENIED for LEAVE_GROUP when the leave-confirmation sheet is dismissed without
 * pressing a button; nothing is sent if the command has no bridge.
 */
package app.bridge3;

import errors.ApiErrors;

import app.webapp.WebAppBottomSheet;

import app.webbridge.WebAppBridge;

import app.webview.BridgeMethod;

public final class LeaveGroupCancelListener implements WebAppBottomSheet.CancelListener {

    final LeaveGroupCommand owner;

    LeaveGroupCancelListener(LeaveGroupCommand owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        WebAppBridge bridge = owner.getBridge();

        if (bridge != null) {
            bridge.sendError(BridgeMethod.LEAVE_GROUP, ApiErrors.ApiErrorCode.USER_DENIED);
        }
    }
}
