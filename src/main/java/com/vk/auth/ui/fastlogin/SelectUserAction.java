/*
 * No-argument function that pushes the selected user's nickname from the presenter's state to its
 * view. If the state is not LoadedUsers, or no user is selected, the name sent is null.
 */
package com.vk.auth.ui.fastlogin;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;



final class SelectUserAction extends Lambda implements Function0 {
    final VkFastLoginPresenter presenter;

    @Override
    public Object invoke() {
        String name;
        FastLoginView view = VkFastLoginPresenter.getView(presenter);
        VkFastLoginState state = VkFastLoginPresenter.getState(presenter);
        VkFastLoginState.LoadedUsers loadedUsers;
        if (state instanceof VkFastLoginState.LoadedUsers) {
            loadedUsers = (VkFastLoginState.LoadedUsers) state;
        } else {
            loadedUsers = null;
        }

        if (loadedUsers != null) {
            VkJalsaVelUiInfo authUiInfo = loadedUsers.getSelectedUser();
            if (authUiInfo != null) {
                name = authUiInfo.getNickname();
            } else {
                name = null;
            }
        } else {
            name = null;
        }
        // The view is always updated, so setSelectedUserName must accept null when nothing is
        // selected.
        view.setSelectedUserName(name);
        return Unit.INSTANCE;
    }


    SelectUserAction(VkFastLoginPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
