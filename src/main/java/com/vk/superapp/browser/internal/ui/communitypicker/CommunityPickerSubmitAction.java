/*
 * Zero-argument callback that, when invoked, has the captured picker activity select the captured
 * container's group, passing false, and then returns Unit.
 */
package com.vk.superapp.browser.internal.ui.communitypicker;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CommunityPickerSubmitAction extends Lambda implements Function0 {
    final VkCommunityPickerActivity activity;
    final AppsGroupsContainer container;

    @Override
    public Object invoke() {
        activity.selectGroup(container.getGroup(), false);
        return Unit.INSTANCE;
    }

    CommunityPickerSubmitAction(VkCommunityPickerActivity activity, AppsGroupsContainer container) {
        // Passing 0 records the arity that Function0 implies.
        super(0);
        this.activity = activity;
        this.container = container;
    }
}
