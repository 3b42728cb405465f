/*
 * Inserts banners, ad slots, brand blocks and promoted jobs into a list adapter's items and
 * removes obsolete banners. Target positions are given in counts of visible entries and translated
 * into adapter indexes by visibleIndex, countVisibleFrom and findTypeIndex; an unselected
 * JobForCandidate does not count as visible. The offset set by setOffset is added to those
 * translated indexes. Insert methods act only for candidate-only users and mostly clamp
 * out-of-range indexes to the list end. Each banner type is inserted at most once because the list
 * is scanned for an existing instance first. insertCandidateJobs marks each inserted job selected,
 * so later position calculations count it.
 */
package app.popup;

import adapters.BaseListAdapter;
import app.lists.RbSlotRequester;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AuthDelegate;
import com.bellalor.core.data.local.BlankFilterState;
import com.bellalor.core.data.local.BlankSearchState;
import com.bellalor.core.data.local.FlagRecord;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.MarkerRecord;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import com.bellalor.core.data.remote.model.response.BrandBlock;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

import app.experiments.ExperimentManager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchListBanners<T extends BaseListAdapter<? super LocalRecord, ? extends BaseListAdapter.BaseViewHolder<LocalRecord>>> {

    /**
     * The adapter whose items all methods read and change.
     */
    T items;
    /**
     * Source of the general ad slot response; may be null, in which case insertPendingItem falls
     * back to a PagedListState record.
     */
    RbSlotRequester slotProvider;

    /**
     * Added to every index from visibleIndex and countVisibleFrom.
     */
    int offset;

    public SearchListBanners(T items, RbSlotRequester slotProvider) {
        this.items = items;
        this.slotProvider = slotProvider;
    }

    /**
     * Each visible item pushes both the result and the loop bound one further, so the scan stops
     * only past the bound or at getDataSize. For example, listIndex 2, inclusive, over a brand
     * block then unselected jobs: i 0 raises index to 3, i 1 and 2 add nothing, i 3 hits the
     * bound, giving 3 plus offset.
     */
    private int visibleIndex(int first, int listIndex, boolean inclusive) {
        if (items.getItems() == null) return listIndex;
        List<?> curList = items.getItems();
        int index = listIndex;

        // граница цикла сдвигается вместе с каждым учтённым элементом
        for (int i = first; i < Math.min(inclusive ? index : index + 1, items.getDataSize()); i++) {
            LocalRecord item = i < curList.size() ? (LocalRecord) curList.get(i) : null;
            if (isVisibleItem(item)) index++;
        }
        return index + offset;
    }

    /**
     * Scans from the end: with zeroIndeedCount it returns the last index holding cls, or 0 if
     * none; otherwise it returns how many items are cls instances.
     */
    private int findTypeIndex(Class<?> cls, boolean zeroIndeedCount) {
        if (items.getItems() == null) return 0;
        List<?> curList = items.getItems();
        int count = 0;
        for (int i = items.getDataSize() - 1; i >= 0; i--) {
            LocalRecord it = i < curList.size() ? (LocalRecord) curList.get(i) : null;
            if (cls.isInstance(it)) {
                if (zeroIndeedCount) {
                    return i;
                }
                count++;
            }
        }
        return count;
    }

    private void insertPendingItem(AdSlotManager slotManager, int individualIndex, boolean countRbSlots) {
        // Places the slot individualIndex visible entries before the tail that starts at the last
        // PagedListState, plus the number of PagedListState records. For example, 30 items, last
        // PagedListState at 20, ten visible items from there, individualIndex 4: 30 − 10 − 4 + 1 =
        // 17.
        int index = items.getDataSize() - countVisibleFrom(findTypeIndex(PagedListState.class, true)) - individualIndex + findTypeIndex(PagedListState.class, false);
        if (countRbSlots && slotProvider != null && slotProvider.getGeneralResponse() != null) {
            boolean hasRbSlot = false;
            // Only the first RbSlotResponse in the list is checked; the general slot is inserted
            // unless that first one has the fixed slot id.
            for (Object it : items.getItems()) {
                if (it instanceof RbSlotResponse) {
                    hasRbSlot = Objects.equals(((RbSlotResponse)it).getSlotId(), "969301");
                    break;
                }
            }
            if (!hasRbSlot) {
                insertRbSlot(slotProvider.getGeneralResponse(), index, false);
            }
            // When a general slot response exists, no PagedListState record is added, whether or
            // not the slot was inserted.
            return;
        }

        // An out-of-range index falls back to the last item.
        if (!(index >= 0 && index < items.getDataSize())) index = items.getDataSize() - 1;
        // Skips the insert when a PagedListState already sits there or the slot manager returns no
        // record.
        if (!(items.getItemAt(index) instanceof PagedListState)){
            PagedListState p = slotManager.createRecord(index);
            if (p != null) items.insertItem(index, p, false);
        }
    }

    private int countVisibleFrom(int index) {
        if (items.getItems() == null) return 0;
        List<?> curList = items.getItems();

        int count = 0;

        for (int i = index; i < items.getDataSize(); i++) {
            LocalRecord item = i < curList.size() ? (LocalRecord) curList.get(i) : null;
            if (isVisibleItem(item)) count++;
        }
        // Includes offset, so insertPendingItem subtracts it as well.
        return count + offset;
    }

    /**
     * Only JobForCandidate entries can be hidden; any other record, and null, counts as visible.
     */
    private boolean isVisibleItem(LocalRecord item) {
        if (item instanceof JobForCandidate) {
            return ((JobForCandidate) item).selected;
        }
        return true;
    }

    public void insertBanners(AdSlotManager slotManager, int vacancyCount) {
        if (!UserRole.isCandidateOnly()) return;
        // Lists of five or fewer items get no banners.
        if (items.getDataSize() <= 5) return;

        if (vacancyCount == 1) {
            insertPendingItem(slotManager, 5, false);
        } else {
            // The position-8 slot is inserted first, so the position-4 index is computed against
            // the list that already contains it.
            insertPendingItem(slotManager, 8, true);
            insertPendingItem(slotManager, 4, false);
        }
    }

    public void addBrandBlocks(LocalCache.VacancyListState state, List<BrandBlock> brandBlocks) {
        if (!UserRole.isCandidateOnly() || brandBlocks == null || brandBlocks.isEmpty()) return;

        for (BrandBlock brandBlock : brandBlocks) {
            if (brandBlock == null) continue;

            // state.total grows for each non-null block, so every later block shifts by one per
            // earlier block, even if that earlier block was not inserted.
            int listIndex = visibleIndex(0, brandBlock.position + 1, false) + state.total;
            if (brandBlock.position >= 0 && listIndex < items.getDataSize()) {
                items.insertItem(listIndex, brandBlock, false);
            }
            state.total++;
        }
    }

    public void insertCandidateJobs(LocalCache.VacancyListState state, int minCount) {
        if (items.getItems() == null || items.getItems().isEmpty()) return;

        List<JobForCandidate> jobs = state.getLoadedJobs();
        // indexes[i] gives the overall list position for jobs[i]; jobs without a matching
        // non-negative position are skipped.
        Integer[] indexes = state.getElevatedPlusPositions();

        if (jobs == null || jobs.isEmpty() || indexes == null) return;
        final int count = jobs.size();

        for (int i = 0; i < count; i++) {
            JobForCandidate job = jobs.get(i);
            if (job == null) continue;
            if (i >= indexes.length) continue;
            Integer realOverallIndex = indexes[i];
            if (realOverallIndex == null || realOverallIndex < 0) continue;

            int listIndexWithoutOffset = realOverallIndex;
            int listIndexWithOffset = visibleIndex(0, listIndexWithoutOffset, true);

            // Marked selected before the checks below, so the job counts as visible even when it
            // is skipped.
            job.selected = true;

            boolean safeInsertion = listIndexWithOffset >= 0 && listIndexWithOffset < items.getDataSize();
            // An out-of-range target is clamped to the last item for the check below.
            int safeListIndexWithOffset = (safeInsertion) ? listIndexWithOffset : (items.getDataSize() > 0 ? items.getDataSize() - 1 : 0);

            LocalRecord existingRecordJob = (LocalRecord) items.getItems().get(safeListIndexWithOffset);
            JobForCandidate existingJob = existingRecordJob instanceof JobForCandidate ? (JobForCandidate) existingRecordJob : null;
            // A job is inserted only over an unselected JobForCandidate.
            if (existingJob == null || existingJob.selected) continue;

            // добавить в список, если суммарно все еще меньше минимального кол-ва
            if (state.loadedCount <= minCount) {
                items.insertItem(safeInsertion ? safeListIndexWithOffset : items.getDataSize(), job, false);
            } else if (safeInsertion) {
                items.insertItem(safeListIndexWithOffset, job, false);
            }

            // расчитать индекс в отображаемом списке
            if (state.loadedCount <= state.getDisplayedCount()) {
                if (listIndexWithOffset > state.getDisplayedCount()) {
                    listIndexWithOffset = Math.max(0, state.getDisplayedCount());
                }
                state.insertDisplayedJob(listIndexWithOffset, job);
            } else if (listIndexWithOffset <= state.getDisplayedCount()) {
                state.insertDisplayedJob(listIndexWithOffset, job);
            }
        }
    }

    public void insertPromoBanner() {
        if (!UserRole.isCandidateOnly()) return;
        // The promo banner targets visible position 7.
        int searchBannerIndex = visibleIndex(0, 7, false);

        if (items.getDataSize() == 0) return;
        // Stops after the stored show count reaches 3.
        if (App.getSettings().getInt("NO_BARRIER_BANNER_SHOW_COUNT", 0) >= 3) return;

        List<?> list = items.getItems();
        boolean containsPromoBanner = false;
        for (Object item : list) {
            if (item instanceof MarkerRecord) {
                containsPromoBanner = true;
                break;
            }
        }
        if (!containsPromoBanner) {
            // An out-of-range index appends the banner at the end.
            boolean safeInsertion = searchBannerIndex >= 0 && searchBannerIndex < items.getDataSize();
            searchBannerIndex = safeInsertion ? searchBannerIndex : items.getDataSize();
            items.insertItem(searchBannerIndex, new MarkerRecord(), false);
        }
    }

    public void insertSearchBanner(SearchSettingsModel searchSettings, Integer allVacanciesCount) {
        if (!UserRole.isCandidateOnly()) return;
        if (allVacanciesCount == null) return;

        // Unlike the promo banner, an index past the list end cancels the insert rather than
        // appending.
        int searchBannerIndex = visibleIndex(0, allVacanciesCount, false);

        if (items.getDataSize() == 0) return;
        if (searchBannerIndex >= items.getDataSize()) return;
        // Requires a logged-in feed search by a candidate who has no preferred professions;
        // removeFilterBanners removes the banner once professions exist.
        if (!(searchSettings.isFeed() && AuthDelegate.isLoggedIn() && LocalCache.getCandidate() != null && !LocalCache.getCandidate().hasPreferredProfessions())) return;

        List<?> list = items.getItems();
        boolean containsFilter = false;
        for (Object item : list) {
            if (item instanceof BlankFilterState) {
                containsFilter = true;
                break;
            }
        }
        if (!containsFilter) {
            items.insertItem(searchBannerIndex, new BlankFilterState(), false);
        }
    }

    public void insertComboBanner() {
        if (!UserRole.isCandidateOnly()) return;

        boolean containsFlag = false;
        // The combo banner is dropped only when all three banners have been cancelled.
        boolean comboBannersCanceled = App.getSettings().getBoolean("HIGHLIGHT_RESUME_BLOCK_CANCELED") && App.getSettings().getBoolean("ECOSYSTEM_BANNER_CANCELED") && App.getSettings().getBoolean("VK_COMBO_BANNER_CANCELED");
        if (comboBannersCanceled) return;

        // Shown only inside the experiment manager's promo window, at visible position 4.
        if (ExperimentManager.getInstance().isInOctoberPromoWindow()) {
            if (items.getDataSize() == 0) return;

            int index = visibleIndex(0, 4, false);

            List<?> list = items.getItems();
            for (Object localRecord : list) {
                if (localRecord instanceof FlagRecord) {
                    containsFlag = true;
                    break;
                }
            }
            if (!containsFlag) {
                boolean safeInsertion = index >= 0 && index < items.getDataSize();
                index = safeInsertion ? index : items.getDataSize();
                items.insertItem(index, new FlagRecord(), false);
            }
        }
    }

    public void insertRbSlot(RbSlotResponse rbSlot, int index, boolean handleConflictItem) {
        if (!UserRole.isCandidateOnly() || rbSlot == null) return;
        if (items.getDataSize() == 0) return;

        // An out-of-range index is replaced by getDataSize, the append position.
        index = index >= 0 && index < items.getDataSize() ? index : items.getDataSize();
        // An RbSlotResponse already at the target position blocks the insert, so two slots are
        // never placed at the same spot.
        if (items.getItemAt(index) != null && items.getItemAt(index) instanceof RbSlotResponse) return;
        items.insertItem(index, rbSlot, handleConflictItem);
    }

    public void insertSettingsBanner(SearchSettingsModel searchSettings, Integer allVacanciesCount) {
        if (!UserRole.isCandidateOnly() || allVacanciesCount == null) return;
        int searchBannerIndex = visibleIndex(0, allVacanciesCount, false);

        if (items.getDataSize() == 0) return;
        if (searchBannerIndex >= items.getDataSize()) return;
        // Needs search params or filters, and settings that differ from the saved search.
        if (searchSettings == null || !(SearchSettingsModel.hasSearchParams(searchSettings) || searchSettings.getFiltersCount() > 0) ||
                searchSettings.isSameAsSaved(LocalCache.jobSearchState.searchSettings)) return;

        List<?> list = items.getItems();
        boolean containsFilter = false;
        for (Object item : list) {
            if (item instanceof BlankSearchState) {
                containsFilter = true;
                break;
            }
        }
        if (!containsFilter) {
            items.insertItem(searchBannerIndex, new BlankSearchState(), false);
        }
    }

    public void removeSettingsBanners(SearchSettingsModel searchSettings) {
        // Acts only when the current settings equal a saved search that has an id.
        if (items.getItems() != null && items.getDataSize() != 0
                && searchSettings.isSameAsSaved(LocalCache.jobSearchState.searchSettings)
                && LocalCache.jobSearchState.searchSettings.hasSavedSearchId()) {
            // Iterates a snapshot copy and removes each BlankSearchState at its snapshot index.
            CopyOnWriteArrayList<Object> items = new CopyOnWriteArrayList<>(this.items.getItems()) ;
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof BlankSearchState) {
                    this.items.removeItemAt(i);
                }
            }
        }
    }

    public void removeFilterBanners(SearchSettingsModel searchSettings) {
        if (items.getDataSize() == 0) return;
        // The same condition insertSearchBanner requires, except the candidate has preferred
        // professions.
        boolean filterBannerObsolete = searchSettings.isFeed() && AuthDelegate.isLoggedIn() && LocalCache.getCandidate() != null && LocalCache.getCandidate().hasPreferredProfessions();
        if (filterBannerObsolete) {
            // удалить существующий баннер с фильтрами, если он больше не нужен

            CopyOnWriteArrayList<Object> items = new CopyOnWriteArrayList<>(this.items.getItems());
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof BlankFilterState) {
                    this.items.removeItemAt(i);
                }
            }
        }
    }

    /**
     * Changes the offset for all later index calculations; items already inserted are not moved.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

}
