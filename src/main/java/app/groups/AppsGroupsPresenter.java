/*
 * Routes each loaded app-group container to the view. When the container's d() check is false, the
 * view shows its empty state; otherwise the container itself is handed to the view to render.
 */
package app.groups;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;

import java.util.List;

import kotlin.collections.k_2;

public final class AppsGroupsPresenter implements AppsGroupsListener {

    private final AppsGroupsView view;
    private List<AppsGroupsContainer> containers = k_2.i();

    public AppsGroupsPresenter(AppsGroupsView view) {
        this.view = view;
    }

    @Override
    public void onGroupsLoaded(AppsGroupsContainer container) {
        if (!container.d()) {
            view.showEmpty();
        } else {
            view.showGroups(container);
        }
    }
}
