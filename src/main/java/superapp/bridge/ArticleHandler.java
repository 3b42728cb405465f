/*
 * Handles the web app's open-article call. It validates the JSON params, reads the "url" field,
 * asks the article API for the articles at that url, and asks the view to open them. Replies go
 * back over the bridge under OPEN_ARTICLE: success once the view's Completable finishes,
 * INVALID_PARAMS if opening fails, and a reported error if parsing or loading fails. Both
 * subscriptions are bound to the current view's lifecycle, and null is passed when no presenter is
 * present.
 */
package superapp.bridge;

import app.device.LifecycleBindingsKt;
import app.superapp.SuperAppView;
import app.superapp.api.AppServices;
import app.webbridge.WebAppBridge;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;
import dto.Article;
import errors.ApiErrors;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.json.JSONObject;

public class ArticleHandler {
    private final WebAppBridge bridge;

    public ArticleHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    private static final void onArticleOpened(ArticleHandler articleHandler) {
        articleHandler.getBridge().sendResult(BridgeMethod.OPEN_ARTICLE, ActionReporter.BridgeResults.successResult());
    }

    @SuppressWarnings("unchecked")
    private static final void onArticlesLoaded(ArticleHandler articleHandler, List list) {
        articleHandler.showArticles(list);
    }

    /**
     * The throwable is dropped, so any failure of the view's open step reaches the web app as
     * INVALID_PARAMS with no further detail.
     */
    private static final void onOpenError(ArticleHandler articleHandler, Throwable throwable) {
        articleHandler.getBridge().sendError(BridgeMethod.OPEN_ARTICLE, ApiErrors.ApiErrorCode.INVALID_PARAMS);
    }

    private static final void onSendError(ArticleHandler articleHandler, Throwable throwable) {
        ActionReporter actionReporter = articleHandler.getBridge();
        BridgeMethod bridgeMethod = BridgeMethod.OPEN_ARTICLE;
        actionReporter.reportError(bridgeMethod, throwable);
    }

    /**
     * The load result arrives in onArticlesLoaded, which hands the list to showArticles; a load
     * failure goes to reportError instead.
     */
    private final void sendArticle(String url) {
        Disposable subscription = AppServices.getApi().getArticle().send(url).subscribe(
                list -> onArticlesLoaded(this, list),
                throwable -> onSendError(this, throwable));
        SuperAppView.SuperAppPresenter superAppPresenter = this.getBridge().getPresenter();
        LifecycleBindingsKt.bindLifecycle(subscription, superAppPresenter != null ? superAppPresenter.getView() : null);
    }

    /**
     * Returns silently when there is no presenter, no view, or the view gives no Completable, so
     * the web app gets no reply in those cases.
     */
    private final void showArticles(List<? extends Article> list) {
        SuperAppView.SuperAppPresenter superAppPresenter = this.getBridge().getPresenter();
        if (superAppPresenter != null) {
            SuperAppView view = superAppPresenter.getView();
            if (view != null) {
                Completable itemsSource = view.openArticle(list);
                if (itemsSource != null) {
                    Disposable subscription = itemsSource.subscribe(
                            () -> onArticleOpened(this),
                            throwable -> onOpenError(this, throwable));
                    if (subscription != null) {
                        SuperAppView.SuperAppPresenter presenter = this.getBridge().getPresenter();
                        LifecycleBindingsKt.bindLifecycle(subscription, presenter != null ? presenter.getView() : null);
                    }
                }
            }
        }
    }

    protected WebAppBridge getBridge() {
        return this.bridge;
    }

    public final void openArticle(String string2) {
        // The call ends here whenever validateParams returns false; the url is never read and no
        // request is made.
        if (!ActionReporter.validateParams$default(this.getBridge(), BridgeMethod.OPEN_ARTICLE, string2, false, 4, null)) {
            return;
        }
        try {
            // A missing "url" key or malformed JSON throws JSONException, which is caught below
            // and reported under OPEN_ARTICLE, as is any exception thrown synchronously by
            // sendArticle.
            String url = new JSONObject(string2).getString("url");
            this.sendArticle(url);
        }
        catch (Exception exception) {
            this.getBridge().reportError(BridgeMethod.OPEN_ARTICLE, exception);
        }
    }
}
