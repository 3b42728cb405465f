/*
 * Implements the URL call by wrapping an ArticlesGetByLink request, built from the URL, in
 * ApiRequest.toObservable.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import api.ApiRequest;
import articles.ArticlesGetByLink;
import dto.Article;

public class AppUrlApiImpl implements AppUrlApi {
    @Override
    public Observable<List<Article>> resolveUrl(String url) {
        // A null url fails fast here, before any request object is built.
        Intrinsics.checkNotNullParameter(url, "url");
        return ApiRequest.toObservable(new ArticlesGetByLink(url), null, 1, null);
    }
}
