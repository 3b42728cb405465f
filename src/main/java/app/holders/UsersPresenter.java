/*
 * Fills a ListDataSet of ItemModel entries with paged users for a UsersView. setupPaging hands the
 * view a builder that has this presenter as its callbacks. PaginationHelper then obtains each
 * page's observable from reload or loadPage and passes it to onNewData. onNewData subscribes,
 * sending results to onLoadResult and failures to the view's error state. With a nonzero ownerId,
 * pages come from the users API for that owner as plain items; with zero, they come from the
 * friends API and are grouped under letter headers. Subscriptions are collected so that dispose
 * releases them together.
 */
package app.holders;

import app.superapp.api.AppServices;

import com.vk.dto.common.id.UserId;
import com.vk.lists.ListDataSet;
import com.vk.lists.PaginationHelper;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.k_2;
import kotlin.collections.z_2;
import kotlin.text.g_2;

import u00.m_2;

public final class UsersPresenter implements PaginationHelper.PaginationCallbacks {
    private final v00.b_2 disposables;
    private ListDataSet<ItemModel> dataSet = new ListDataSet<>();
    /**
     * When true, updateSelection does nothing. It is false by default and changes only through
     * setSelectionEnabled.
     */
    private boolean selectionEnabled;
    /**
     * Zero selects the friends source with letter headers; any other value loads users for that
     * owner with no headers.
     */
    private final long ownerId;
    private final UsersView view;

    public UsersPresenter(UsersView view, long ownerId) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.ownerId = ownerId;
        this.disposables = new v00.b_2();
    }

    /**
     * Error callback for a page request. The throwable itself is ignored, and the view only shows
     * its generic error state.
     */
    private static final void onLoadError(UsersPresenter usersPresenter, Throwable error) {
        Intrinsics.checkNotNullParameter(usersPresenter, "this$0");
        usersPresenter.view.showError();
    }

    /**
     * Success callback for a page. On a reload the data set is emptied first, so the new page
     * replaces the old items instead of extending them. The helper's offset then advances by one
     * page size, not by the number of items received. hasMore stays true only if the page was
     * full: with a page size of 50, a 50-user page keeps paging and a 37-user page ends it.
     */
    private static final void onLoadResult(boolean isReload, UsersPresenter usersPresenter, PaginationHelper paginationHelper, List list) {
        Intrinsics.checkNotNullParameter(usersPresenter, "this$0");
        Intrinsics.checkNotNullParameter(paginationHelper, "$helper");
        if (isReload) {
            usersPresenter.getDataSet().clear();
        }
        ListDataSet<ItemModel> dataSet = usersPresenter.getDataSet();
        Intrinsics.checkNotNullExpressionValue(list, "result");
        ArrayList arrayList;
        if (usersPresenter.ownerId != 0) {
            arrayList = new ArrayList(k_2.t(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                arrayList.add(new UserItem((WebUserShortInfo) iterator.next()));
            }
        } else {
            arrayList = new ArrayList();
            ListDataSet.ItemList<ItemModel> items = usersPresenter.getDataSet().list;
            Intrinsics.checkNotNullExpressionValue(items, "dataSet.list");
            // currentLetter is seeded from lastItem, picked from the items already shown, when
            // that item is a UserItem with a name; otherwise the seed is null. A null seed makes
            // the first named user of this page get a header.
            Object lastItem = k_2.j0(items);
            UserItem lastUserItem = lastItem instanceof UserItem ? (UserItem) lastItem : null;
            WebUserShortInfo lastUser = lastUserItem != null ? lastUserItem.getUser() : null;
            String lastName = lastUser != null ? lastUser.getName() : null;
            Character currentLetter = lastName != null ? g_2.a1(lastName) : null;
            Iterator userIterator = list.iterator();
            while (userIterator.hasNext()) {
                WebUserShortInfo webUserShortInfo = (WebUserShortInfo) userIterator.next();
                String name = webUserShortInfo.getName();
                // A user without a name yields a null letter.
                Character letter = name != null ? g_2.a1(name) : null;
                // A header is inserted whenever the first letter of the name changes
                if (!Intrinsics.areEqual(letter, currentLetter)) {
                    // Moving to a null letter resets currentLetter without adding a header. A
                    // following named user therefore gets a header even if its letter matches the
                    // one before the nameless users. For example, names starting A, then no name,
                    // then A produce header, user, user, header, user.
                    if (letter != null) {
                        arrayList.add(new LetterHeader(letter));
                    }
                    currentLetter = letter;
                }
                arrayList.add(new UserItem(webUserShortInfo));
            }
        }
        // Converted items are appended to the data set as one batch per page.
        dataSet.appendItems(arrayList);
        paginationHelper.setOffset(paginationHelper.getOffset() + paginationHelper.getPageSize());
        paginationHelper.setHasMore(list.size() >= paginationHelper.getPageSize());
    }

    /**
     * Every reload restarts from offset 0; the refresh flag is not consulted.
     */
    @Override // com.vk.lists.PaginationHelper.PaginationCallbacks
    public m_2<List<WebUserShortInfo>> reload(PaginationHelper paginationHelper, boolean refresh) {
        Intrinsics.checkNotNullParameter(paginationHelper, "helper");
        return loadPage(0, paginationHelper);
    }

    /**
     * Captures isReload and the helper for onLoadResult. The returned subscription is added to
     * disposables, so dispose can also cancel a request that is still in flight.
     */
    @Override // com.vk.lists.PaginationHelper.PaginationCallbacks
    public void onNewData(m_2 observable, boolean isReload, PaginationHelper paginationHelper) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        Intrinsics.checkNotNullParameter(paginationHelper, "helper");
        UsersPresenter presenter = this;
        v00.d_2 disposable = observable.j0((w00.g_2<List>) list -> onLoadResult(isReload, presenter, paginationHelper, list), (w00.g_2<Throwable>) error -> onLoadError(presenter, error));
        this.disposables.b(disposable);
    }

    /**
     * Picks the source by ownerId and requests pageSize users starting at offset.
     */
    @Override // com.vk.lists.PaginationHelper.PaginationCallbacks
    public m_2<List<WebUserShortInfo>> loadPage(int offset, PaginationHelper paginationHelper) {
        Intrinsics.checkNotNullParameter(paginationHelper, "helper");
        return this.ownerId != 0 ? AppServices.getInstance().getUsersApi().loadUsers(this.ownerId, offset, paginationHelper.getPageSize()) : AppServices.getInstance().getFriendsApi().loadFriends(offset, paginationHelper.getPageSize());
    }

    /**
     * Passes the set straight to the view, whether or not selection is enabled.
     */
    public void selectUsers(Set<UserId> set) {
        Intrinsics.checkNotNullParameter(set, "userIds");
        this.view.setSelectedUserIds(set);
    }

    public ListDataSet<ItemModel> getDataSet() {
        return this.dataSet;
    }

    /**
     * Creates a pagination builder with this presenter as its callbacks, 50 items per page and a
     * preload count of 10. The view receives the builder to finish the configuration.
     */
    public void setupPaging() {
        PaginationHelper.PaginationBuilder builder = PaginationHelper.createBuilder(this).setPageSize(50).setPreloadCount(10);
        UsersView usersView = this.view;
        Intrinsics.checkNotNullExpressionValue(builder, "builder");
        usersView.configurePaging(builder);
    }

    public void dispose() {
        this.disposables.k();
    }

    /**
     * Acts only while selection is disabled; the set is converted through k_2.W and z_2.g before
     * it reaches the view.
     */
    public void updateSelection(Set<UserId> set) {
        Intrinsics.checkNotNullParameter(set, "userIds");
        if (!this.selectionEnabled) {
            this.view.setSelectedUserIds(z_2.g(k_2.W(set)));
        }
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }
}
