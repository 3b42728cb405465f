/*
 * Starts a file download for a web app and reports the outcome back through the bridge for the
 * DOWNLOAD_FILE method. Running the action chooses between a URL download and saving the value as
 * inline data. It then subscribes to the resulting stream of (success flag, number) pairs. Each
 * pair leads to a success tied to the request id or to an error carrying the number, and a thrown
 * error is passed to reportFailure.
 */
package app.webbridge;

import android.content.Context;
import android.webkit.URLUtil;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.device.LifecycleBindingsKt;
import app.layout2.DownloadHelper;
import app.superapp.SuperAppView;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;
import app.webview.BridgeResponder;

import errors.ApiErrors;

import io.reactivex.rxjava3.core.Observable;

import app.reactive.disposables.Disposable;

import app.reactive.functions.ResultConsumer;

/**
 * Deferred download started by invoke; the fields hold the values captured when the action was
 * created, and this$0 is the bridge that receives the result.
 */
final class DownloadFileAction extends Lambda implements Function0<Unit> {
    final String $url;
    final Context $context;
    final String $fileName;
    final WebAppBridge this$0;
    final String $requestId;

    DownloadFileAction(String str, Context context, String str2, WebAppBridge webAppBridge, String str3) {
        super(0);
        this.$url = str;
        this.$context = context;
        this.$fileName = str2;
        this.this$0 = webAppBridge;
        this.$requestId = str3;
    }

    @Override
    public Unit invoke() {
        startDownload();
        return Unit.INSTANCE;
    }

    public final void startDownload() {
        String str = this.$url;
        // A non-URL value is saved as inline file data; success is reported once it is saved
        Observable authMethodStreamJust = URLUtil.isValidUrl(str) ? DownloadHelper.instance.enqueueDownload(this.$context, this.$url, this.$fileName) : DownloadHelper.instance.saveBase64File(this.$context, this.$url, this.$fileName).andThen(Observable.just(TuplesKt.to(Boolean.TRUE, Integer.valueOf(100))));
        WebAppBridge resultBridge = this.this$0;
        String requestId = this.$requestId;
        // Both branches feed this consumer with pairs. The inline path only ever supplies (true,
        // 100), so it reaches the success branch unless saving fails with an error.
        ResultConsumer<Pair<Boolean, Integer>> resultConsumer = pair -> onDownloadResult$lambda$0(resultBridge, requestId, pair);
        WebAppBridge webAppBridge = this.this$0;
        Disposable subscribe = authMethodStreamJust.subscribe(resultConsumer, (ResultConsumer<Throwable>) throwable -> onDownloadError$lambda$1(webAppBridge, throwable));
        Intrinsics.checkNotNullExpressionValue(subscribe, "fileDownload.subscribe(\n\u2026      }\n                )");
        SuperAppView.SuperAppPresenter presenter = this.this$0.getPresenter();
        // Ties the subscription to the presenter's view lifecycle; when there is no presenter,
        // null is passed as the view.
        LifecycleBindingsKt.bindLifecycle(subscribe, presenter != null ? presenter.getView() : null);
    }

    private static final void onDownloadResult$lambda$0(WebAppBridge this$0, String $requestId, Pair<Boolean, Integer> pair) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($requestId, "$requestId");
        // Only success carries the request id. On failure the pair's number is sent as text, so
        // (false, 7) reports UNKNOWN_ERROR with "7".
        if (pair.getFirst().booleanValue()) {
            this$0.sendResult(BridgeMethod.DOWNLOAD_FILE, ActionReporter.BridgeResults.success(), $requestId);
        } else {
            BridgeResponder.DefaultImpls.reportError$default(this$0, BridgeMethod.DOWNLOAD_FILE, ApiErrors.ApiErrorCode.UNKNOWN_ERROR, Integer.valueOf(pair.getSecond().intValue()).toString(), null, null, 24, null);
        }
    }

    /**
     * Stream errors, such as a failed save of inline data, go to reportFailure with the throwable
     * itself rather than with a fixed error code.
     */
    private static final void onDownloadError$lambda$1(WebAppBridge this$0, Throwable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BridgeMethod bridgeMethod = BridgeMethod.DOWNLOAD_FILE;
        Intrinsics.checkNotNullExpressionValue(it, "throwable");
        this$0.reportFailure(bridgeMethod, it);
    }
}
