package com.huawei.hms.site.api;

import com.huawei.hms.site.api.model.DetailSearchRequest;
import com.huawei.hms.site.api.model.DetailSearchResponse;
import com.huawei.hms.site.api.model.TextSearchRequest;
import com.huawei.hms.site.api.model.TextSearchResponse;

/*
 * Stand-in for Huawei HMS Site Kit (not served by any Maven registry here). There is no HMS on
 * this device: every search answers onSearchError.
 */
public interface SearchService {
    void textSearch(TextSearchRequest request, SearchResultListener<TextSearchResponse> listener);

    void detailSearch(DetailSearchRequest request, SearchResultListener<DetailSearchResponse> listener);
}
