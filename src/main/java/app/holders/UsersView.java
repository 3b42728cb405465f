/*
 * Callbacks the users presenter drives: applying a selection of user ids, configuring pagination
 * from a builder, and showing an error.
 */
package app.holders;

import com.vk.dto.common.id.UserId;
import com.vk.lists.PaginationHelper;

import java.util.Set;

public interface UsersView {
    void setSelectedUserIds(Set<UserId> set);

    PaginationHelper configurePaging(PaginationHelper.PaginationBuilder paginationBuilder);

    void showError();
}
