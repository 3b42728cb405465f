package com.huawei.hms.site.api;

import android.content.Context;

import com.huawei.hms.site.api.model.DetailSearchRequest;
import com.huawei.hms.site.api.model.DetailSearchResponse;
import com.huawei.hms.site.api.model.SearchStatus;
import com.huawei.hms.site.api.model.TextSearchRequest;
import com.huawei.hms.site.api.model.TextSearchResponse;

/*
 * Stand-in for Huawei HMS Site Kit (not served by any Maven registry here). There is no HMS on
 * this device: every search answers onSearchError.
 */
public final class SearchServiceFactory {

    /** Error code of a service that HMS Core cannot provide. */
    static final String SERVICE_UNAVAILABLE = "060001";

    private SearchServiceFactory() {
    }

    public static SearchService create(Context context, String apiKey) {
        return new SearchService() {
            @Override
            public void textSearch(TextSearchRequest request, SearchResultListener<TextSearchResponse> listener) {
                listener.onSearchError(new SearchStatus(SERVICE_UNAVAILABLE, "HMS Core is not available"));
            }

            @Override
            public void detailSearch(DetailSearchRequest request, SearchResultListener<DetailSearchResponse> listener) {
                listener.onSearchError(new SearchStatus(SERVICE_UNAVAILABLE, "HMS Core is not available"));
            }
        };
    }
}
