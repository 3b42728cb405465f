/*
 * Starts three native screens for the web app: the code reader, contacts and the vmoji photo
 * upload. Each public method first records the call with the presenter's MethodCallTracker, then
 * checks access, and only then hands an inner task to TaskDispatcher. Each task looks up its
 * feature by FeatureType through the presenter's getAnalytics() and calls handleParams on it. If
 * any link in that chain is null, the task does nothing.
 */
package superapp.bridge;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.logging.TaskDispatcher;

import stats.MethodCallTracker;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import app.webbridge.WebAppBridge;

import app.bridge3.BaseBridgeFeature;

import kotlin.Unit;

import app.analytics.AppAnalytics;
import features.FeatureType;

import app.superapp.SuperAppView;

public class NativeActionsHandler {
    private final WebAppBridge bridge;

    protected WebAppBridge getBridge() {
        return this.bridge;
    }

    public NativeActionsHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    /**
     * The parameter is not used. The call is tracked even when checkAccess then refuses it.
     */
    public final void openCodeReader(String str) {
        MethodCallTracker tracker;
        SuperAppView.SuperAppPresenter presenter = getBridge().getPresenter();
        if (presenter != null && (tracker = presenter.getCallTracker()) != null) {
            tracker.trackMethodCall(BridgeMethod.OPEN_CODE_READER.getMethodName());
        }
        if (getBridge().checkAccess(BridgeMethod.OPEN_CODE_READER)) {
            TaskDispatcher.execute(new OpenCodeReaderTask());
        }
    }

    public final void openContacts(String str) {
        MethodCallTracker tracker;
        SuperAppView.SuperAppPresenter presenter = getBridge().getPresenter();
        if (presenter != null && (tracker = presenter.getCallTracker()) != null) {
            tracker.trackMethodCall(BridgeMethod.OPEN_CONTACTS.getMethodName());
        }
        ActionReporter bridge = getBridge();
        BridgeMethod bridgeMethod = BridgeMethod.OPEN_CONTACTS;
        // A contacts request that is already in progress makes this call do nothing, so a second
        // picker is not started on top of the first.
        if (!bridge.isInProgress(bridgeMethod) && getBridge().checkAccess(bridgeMethod)) {
            TaskDispatcher.execute(new OpenContactsTask());
        }
    }

    public final void openVmojiUpload(String str) {
        MethodCallTracker tracker;
        SuperAppView.SuperAppPresenter presenter = getBridge().getPresenter();
        if (presenter != null && (tracker = presenter.getCallTracker()) != null) {
            tracker.trackMethodCall(BridgeMethod.VMOJI_UPLOAD_PHOTO.getMethodName());
        }
        if (getBridge().checkAccess(BridgeMethod.VMOJI_UPLOAD_PHOTO)) {
            // Unlike the other two methods, this one carries the raw params string into the task,
            // which hands it to the feature.
            TaskDispatcher.execute(new OpenVmojiCaptureTask(str));
        }
    }

    /**
     * As an inner class, the task reads the bridge and presenter when it runs, not when it is
     * created.
     */
    final class OpenVmojiCaptureTask extends Lambda implements Function0 {
        private final String params;

        public OpenVmojiCaptureTask(String params) {
            super(0);
            this.params = params;
        }

        @Override
        public final Object invoke() {
            AppAnalytics features;
            BaseBridgeFeature bridgeFeature;
            SuperAppView.SuperAppPresenter presenter = NativeActionsHandler.this.getBridge().getPresenter();
            if (!(presenter == null || (features = presenter.getAnalytics()) == null || (bridgeFeature = features.getFeature(FeatureType.OPEN_VMOJI_CAPTURE)) == null)) {
                bridgeFeature.handleParams(params);
            }
            return Unit.INSTANCE;
        }
    }

    final class OpenCodeReaderTask extends Lambda implements Function0 {
        public OpenCodeReaderTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            AppAnalytics features;
            BaseBridgeFeature bridgeFeature;
            SuperAppView.SuperAppPresenter presenter = NativeActionsHandler.this.getBridge().getPresenter();
            if (!(presenter == null || (features = presenter.getAnalytics()) == null || (bridgeFeature = features.getFeature(FeatureType.OPEN_CODE_READER)) == null)) {
                // With mask 1, handleParams$default uses handleParams' own default for its params
                // argument, so nothing from the web app is passed on.
                BaseBridgeFeature.handleParams$default(bridgeFeature, null, 1, null);
            }
            return Unit.INSTANCE;
        }
    }

    final class OpenContactsTask extends Lambda implements Function0 {
        public OpenContactsTask() {
            super(0);
        }

        @Override
        public final Object invoke() {
            AppAnalytics features;
            BaseBridgeFeature bridgeFeature;
            SuperAppView.SuperAppPresenter presenter = NativeActionsHandler.this.getBridge().getPresenter();
            if (!(presenter == null || (features = presenter.getAnalytics()) == null || (bridgeFeature = features.getFeature(FeatureType.OPEN_CONTACTS)) == null)) {
                BaseBridgeFeature.handleParams$default(bridgeFeature, null, 1, null);
            }
            return Unit.INSTANCE;
        }
    }
}
