/*
 * Implements LEAVE_GROUP for the web bridge: handleParams reads group_id, loadGroupInfo fetches
 * the group's short info, and showLeaveDialog either succeeds at once or shows a bottom sheet. The
 * sheet's three listeners finish the flow. Confirm calls leaveGroup, which sends the removal
 * request and maps its boolean result, while the secondary button and dismissal reply USER_DENIED.
 * Both network calls keep their subscriptions in the shared composite disposable and report
 * failures through the bridge's error reporting.
 */
package app.bridge3;

import android.content.Context;

import com.vk.superapp.api.dto.app.WebImageSize;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;

import errors.ApiErrors;

import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import resources.StringIds;

import app.superapp.api.AppServices;

import app.webapp.WebAppBottomSheet;

import app.webbridge.WebAppBridge;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class LeaveGroupCommand extends BaseBridgeFeature {

    private void sendSuccess() throws JSONException {
        WebAppBridge bridge = getBridge();

        if (bridge != null) {
            // The only success payload, {"result":true}, is sent both after leaving and when the
            // user was not a member.
            bridge.sendResult(BridgeMethod.LEAVE_GROUP, new JSONObject().put("result", true));
        }
    }

    private void loadGroupInfo(long groupId) {
        // The subscription starts even without a composite disposable; it is just not kept for
        // disposal.
        Disposable disposable = AppServices.getApi().getGroupsApi()
                .getGroupShortInfo(groupId)
                .subscribe(groupInfo -> showLeaveDialog(this, groupInfo),
                        throwable -> reportGroupInfoError(this, throwable));

        CompositeDisposable compositeDisposable = getCompositeDisposable();

        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    // Asks for confirmation when the user is a member, otherwise reports success right away
    private static void showLeaveDialog(LeaveGroupCommand command, WebGroupShortInfo groupInfo) throws JSONException {
        // Any value other than 1 counts as not a member and ends in immediate success without a
        // leave call.
        if (groupInfo.isMember() == 1) {
            WebAppBridge bridge = command.getBridge();
            Context context = null;

            if (bridge != null) {
                context = bridge.getContext();
            }

            // With no bridge or no context the sheet is not built and no reply is sent.
            if (context != null) {
                // Uses the photo size picked for 200; a null result leaves the icon URL null.
                WebImageSize size = groupInfo.getPhoto().pickBySize(200);

                WebAppBottomSheet shareParams = new WebAppBottomSheet.Builder()
                        .setIcon(size != null ? size.getUrl() : null, Boolean.TRUE)
                        .setTitle(groupInfo.getInfo().getName())
                        .setBody(context.getString(StringIds.leave_group_message))

                        .setTertiaryButton(context.getString(StringIds.vk_apps_leave_group),
                                new LeaveGroupConfirmListener(command, groupInfo))

                        .setSecondaryButton(context.getString(StringIds.vk_apps_cancel_request),
                                new LeaveGroupDenyListener(command))

                        .setCancelListener(new LeaveGroupCancelListener(command))
                        .build();

                // The reply comes later, from whichever sheet listener fires.
                AppServices.getUiRouter().openSearchResult(shareParams);
            }

        } else {
            command.sendSuccess();
        }
    }

    private static void onLeaveResult(LeaveGroupCommand command, Boolean result) throws JSONException {
        // A false result from the server becomes UNKNOWN_ERROR.
        if (result) {
            command.sendSuccess();
        } else {
            WebAppBridge bridge = command.getBridge();

            if (bridge != null) {
                bridge.sendError(BridgeMethod.LEAVE_GROUP, ApiErrors.ApiErrorCode.UNKNOWN_ERROR);
            }
        }
    }

    private static void reportGroupInfoError(LeaveGroupCommand command, Throwable throwable) {
        ActionReporter reporter = command.getBridge();

        if (reporter != null) {
            BridgeMethod bridgeMethod = BridgeMethod.LEAVE_GROUP;
            reporter.reportError(bridgeMethod, throwable);
        }
    }

    /**
     * Static entry point for LeaveGroupConfirmListener, which cannot call the private
     * sendLeaveRequest.
     */
    public static final void leaveGroup(LeaveGroupCommand command, long groupId) {
        command.sendLeaveRequest(groupId);
    }

    private void sendLeaveRequest(long groupId) {
        Disposable disposable = AppServices.getApi().getGroupsApi()
                .removeGroupAccess(groupId)
                .subscribe(leaveResult -> onLeaveResult(this, leaveResult),
                        throwable -> reportLeaveError(this, throwable));

        CompositeDisposable compositeDisposable = getCompositeDisposable();
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    private static void reportLeaveError(LeaveGroupCommand command, Throwable throwable) {
        ActionReporter reporter = command.getBridge();

        if (reporter != null) {
            BridgeMethod bridgeMethod = BridgeMethod.LEAVE_GROUP;
            reporter.reportError(bridgeMethod, throwable);
        }
    }

    @Override
    public void handleParams(String params) {
        // A null parameter string gets no reply at all.
        if (params == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject(params);
            // getLong throws JSONException when group_id is missing or not a number. That, or any
            // exception thrown while subscribing, ends in INVALID_PARAMS plus a logged error.
            loadGroupInfo(json.getLong("group_id"));
        } catch (Exception e) {
            WebAppBridge bridge = getBridge();

            if (bridge != null) {
                bridge.sendError(BridgeMethod.LEAVE_GROUP, ApiErrors.ApiErrorCode.INVALID_PARAMS);
            }

            Logger2.INSTANCE.logError(e);
        }
    }
}
