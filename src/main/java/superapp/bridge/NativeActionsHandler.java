package superapp.bridge;

import c20.a_2;

import d20.j_2;

import app.logging.TaskDispatcher;

import jw.AnalyticsTracker;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import app.webbridge.WebAppBridge;

import app.bridge3.BaseBridgeFeature;

import s10.s_2;

import app.analytics.AppAnalytics;
import features.FeatureType;

import app.superapp.SuperAppView;

/**
 * Opens native screens for the web app. Each call records an analytics event first, then validates
 * the params, then hands the work to TaskDispatcher.
 */
public class NativeActionsHandler {
    private final WebAppBridge bridge;

    protected WebAppBridge getBridge() {
        return this.bridge;
    }

    public NativeActionsHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    public final void openCodeReader(String str) {
        AnalyticsTracker tracker;
        SuperAppView.SuperAppPresenter presenter = getBridge().getPresenter();
        // Tracking runs before validation, so rejected calls are still counted. A missing
        // presenter or tracker only skips the event.
        if (presenter != null && (tracker = presenter.getTracker()) != null) {
            tracker.trackEvent(BridgeMethod.OPEN_CODE_READER.getMethodName());
        }
        if (ActionReporter.validateParams$default(getBridge(), BridgeMethod.OPEN_CODE_READER, str, false, 4, null)) {
            TaskDispatcher.execute$default(null, new OpenCodeReaderTask(), 1, null);
        }
    }

    public final void openContacts(String str) {
        AnalyticsTracker tracker;
        SuperAppView.SuperAppPresenter presenter = getBridge().getPresenter();
        if (presenter != null && (tracker = presenter.getTracker()) != null) {
            tracker.trackEvent(BridgeMethod.OPEN_CONTACTS.getMethodName());
        }
        ActionReporter bridge = getBridge();
        BridgeMethod bridgeMethod = BridgeMethod.OPEN_CONTACTS;
        // Only the contacts call checks isInProgress. A second request while one is running is
        // dropped without any reply.
        if (!bridge.isInProgress(bridgeMethod) && ActionReporter.validateParams$default(getBridge(), bridgeMethod, str, false, 4, null)) {
            TaskDispatcher.execute$default(null, new OpenContactsTask(), 1, null);
        }
    }

    public final void openVmojiUpload(String str) {
        AnalyticsTracker tracker;
        SuperAppView.SuperAppPresenter presenter = getBridge().getPresenter();
        if (presenter != null && (tracker = presenter.getTracker()) != null) {
            tracker.trackEvent(BridgeMethod.VMOJI_UPLOAD_PHOTO.getMethodName());
        }
        if (ActionReporter.validateParams$default(getBridge(), BridgeMethod.VMOJI_UPLOAD_PHOTO, str, false, 4, null)) {
            // The raw params string is passed on to the feature. The other two features are
            // started with no argument.
            TaskDispatcher.execute$default(null, new OpenVmojiCaptureTask(str), 1, null);
        }
    }

    /**
     * y() always returns s_2.a, whether or not the feature was found.
     */
    final class OpenVmojiCaptureTask extends j_2 implements a_2 {
        private final String params;

        public OpenVmojiCaptureTask(String params) {
            super(0);
            this.params = params;
        }

        @Override
        public final Object y() {
            AppAnalytics features;
            BaseBridgeFeature bridgeFeature;
            SuperAppView.SuperAppPresenter presenter = NativeActionsHandler.this.getBridge().getPresenter();
            // A missing presenter, feature set or feature for this type ends the task silently,
            // and no error is sent to the web app.
            if (!(presenter == null || (features = presenter.getAnalytics()) == null || (bridgeFeature = features.getFeature(FeatureType.OPEN_VMOJI_CAPTURE)) == null)) {
                bridgeFeature.handle(params);
            }
            return s_2.a;
        }
    }

    final class OpenCodeReaderTask extends j_2 implements a_2 {
        public OpenCodeReaderTask() {
            super(0);
        }

        @Override
        public final Object y() {
            AppAnalytics features;
            BaseBridgeFeature bridgeFeature;
            SuperAppView.SuperAppPresenter presenter = NativeActionsHandler.this.getBridge().getPresenter();
            if (!(presenter == null || (features = presenter.getAnalytics()) == null || (bridgeFeature = features.getFeature(FeatureType.OPEN_CODE_READER)) == null)) {
                BaseBridgeFeature.handle$default(bridgeFeature, null, 1, null);
            }
            return s_2.a;
        }
    }

    final class OpenContactsTask extends j_2 implements a_2 {
        public OpenContactsTask() {
            super(0);
        }

        @Override
        public final Object y() {
            AppAnalytics features;
            BaseBridgeFeature bridgeFeature;
            SuperAppView.SuperAppPresenter presenter = NativeActionsHandler.this.getBridge().getPresenter();
            if (!(presenter == null || (features = presenter.getAnalytics()) == null || (bridgeFeature = features.getFeature(FeatureType.OPEN_CONTACTS)) == null)) {
                BaseBridgeFeature.handle$default(bridgeFeature, null, 1, null);
            }
            return s_2.a;
        }
    }
}
