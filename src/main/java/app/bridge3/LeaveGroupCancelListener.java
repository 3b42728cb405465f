package app.bridge3;

import errors.ApiErrors;

import app.webapp.WebAppBottomSheet;

import webbridge.WebAppBridge;

import app.webview.BridgeMethod;
import app.webview.BridgeResponder;

/**
 * Runs when the leave dialog is dismissed without a button and reports USER_DENIED for
 * LEAVE_GROUP.
 */
public final class LeaveGroupCancelListener implements WebAppBottomSheet.CancelListener {

    final LeaveGroupCommand owner;

    LeaveGroupCancelListener(LeaveGroupCommand owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        WebAppBridge bridge = owner.getBridge();

        if (bridge != null) {
            BridgeResponder.DefaultImpls.sendError(bridge, BridgeMethod.LEAVE_GROUP, ApiErrors.ApiErrorCode.USER_DENIED, null, null, null, 28, null);
        }
    }
}
