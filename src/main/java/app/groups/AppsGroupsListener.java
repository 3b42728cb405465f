/*
 * Callback through which loaded app-group containers are delivered; AppsGroupsPresenter implements
 * it.
 */
package app.groups;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;

public interface AppsGroupsListener {
    void onGroupsLoaded(AppsGroupsContainer container);
}
