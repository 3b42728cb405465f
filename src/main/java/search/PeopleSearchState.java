package search;

import com.vk.search.models.VkPeopleSearchParams;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pair of people-search parameters and an online-only flag. The constructor rejects null
 * parameters, so getPeopleSearchParams never returns null, and neither value can change after
 * construction.
 */
public final class PeopleSearchState {
    private final VkPeopleSearchParams peopleSearchParams;
    private final boolean onlineOnly;

    public PeopleSearchState(VkPeopleSearchParams peopleSearchParams, boolean onlineOnly) {
        Intrinsics.checkNotNullParameter(peopleSearchParams, "peopleSearchParams");
        this.peopleSearchParams = peopleSearchParams;
        this.onlineOnly = onlineOnly;
    }

    public final VkPeopleSearchParams getPeopleSearchParams() {
        return peopleSearchParams;
    }

    public final boolean getOnlineOnly() {
        return onlineOnly;
    }
}
