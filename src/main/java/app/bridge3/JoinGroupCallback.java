/*
 * Handles the answers to the join-group confirmation sheet for one group. Declining or dismissing
 * replies to JOIN_GROUP with USER_DENIED and tracks "deny". Accepting hands the stored group to
 * JoinGroupHandler.dispatchGroup and tracks "allow". The bridge and tracker calls are each skipped
 * when that object is null.
 */
package app.bridge3;

import com.vk.superapp.api.dto.group.WebGroup;

import errors.ApiErrors;

import app.webview.BridgeMethod;


import app.webbridge.WebAppBridge;

import app.webapp.WebAppBottomSheet;

import app.analytics.AppAnalytics;

public final class JoinGroupCallback implements WebAppBottomSheet.Callbacks {
    final JoinGroupHandler owner;
    /**
     * The group given when the sheet was built, passed unchanged to dispatchGroup on acceptance.
     */
    final WebGroup group;

    JoinGroupCallback(JoinGroupHandler owner, WebGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onPrimary() {
        WebAppBridge bridge = this.owner.getBridge();
        if(bridge != null) {
            bridge.sendError(BridgeMethod.JOIN_GROUP, ApiErrors.ApiErrorCode.USER_DENIED);
        }

        AppAnalytics tracker = this.owner.getTracker();
        if(tracker != null) {
            tracker.track("join_group", "deny");
        }
    }

    @Override
    public void onSecondary() {
        // Dispatch runs first, and "allow" is tracked right after without waiting for any outcome.
        JoinGroupHandler.dispatchGroup(this.owner, this.group);
        AppAnalytics tracker = this.owner.getTracker();
        if(tracker != null) {
            tracker.track("join_group", "allow");
        }
    }

    /**
     * Same as onPrimary: dismissal is reported as a denial.
     */
    @Override
    public void onCancel() {
        WebAppBridge bridge = this.owner.getBridge();
        if(bridge != null) {
            bridge.sendError(BridgeMethod.JOIN_GROUP, ApiErrors.ApiErrorCode.USER_DENIED);
        }

        AppAnalytics tracker = this.owner.getTracker();
        if(tracker != null) {
            tracker.track("join_group", "deny");
        }
    }
}
