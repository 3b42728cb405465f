// Stand-in for the maker's articles API.
package app.superapp.api;

import dto.Article;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ArticleBridge {

    /** The articles a link resolves to. */
    Single<List<Article>> send(String url);
}
