/*
 * Display contract the presenter drives: render a container of groups, or show the empty state
 * instead.
 */
package app.groups;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;

public interface AppsGroupsView {

    void showGroups(AppsGroupsContainer groups);

    void showEmpty();
}
