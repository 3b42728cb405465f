/*
 * Carries a non-null SearchParams as an event object. SearchBottomSheet recognises it by type on
 * the shared event stream and reads its params to decide whether its toolbar item is shown.
 */
package search;

import com.vk.superapp.api.dto.common.SearchParams;

import kotlin.jvm.internal.Intrinsics;

public final class SearchParamsHolder {
    private final SearchParams searchParams;

    public SearchParamsHolder(SearchParams searchParams) {
        Intrinsics.checkNotNullParameter(searchParams, "searchParams");
        this.searchParams = searchParams;
    }

    public final SearchParams getSearchParams() {
        return searchParams;
    }
}
