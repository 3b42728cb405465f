/*
 * Wraps a single WebUserShortInfo as an immutable list item. The constructor rejects a null user
 * through a parameter check before storing it.
 */
package app.holders;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UserItem extends ItemModel {
    private final WebUserShortInfo user;

    public UserItem(WebUserShortInfo user) {
        super();
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    public final WebUserShortInfo getUser() {
        return this.user;
    }
}
