/*
 * Declares one call that takes a URL string and returns an Observable of Article lists.
 */
package app.gateway;

import io.reactivex.rxjava3.core.Observable;
import java.util.List;

import dto.Article;

public interface AppUrlApi {
    Observable<List<Article>> resolveUrl(String url);
}
