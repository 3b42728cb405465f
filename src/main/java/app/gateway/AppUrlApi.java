package app.gateway;

import java.util.List;

import content.Article;

/**
 * The result is a List, so one url can yield several Article entries.
 */
public interface AppUrlApi {
    u00.m_2<List<Article>> resolveUrl(String url);
}
