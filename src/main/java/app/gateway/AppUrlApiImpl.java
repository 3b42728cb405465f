package app.gateway;

import java.util.List;

import api.ApiRequest;
import articles.ArticlesGetByLink;
import content.Article;

public class AppUrlApiImpl implements AppUrlApi {
    @Override
    public u00.m_2<List<Article>> resolveUrl(String url) {
        d20.h_2.f(url, "url");
        // url is forwarded to ArticlesGetByLink as given, with no trimming or encoding here.
        return ApiRequest.toObservable(new ArticlesGetByLink(url), null, 1, null);
    }
}
