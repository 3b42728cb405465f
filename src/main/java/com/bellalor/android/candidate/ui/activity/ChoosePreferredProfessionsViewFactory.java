/*
 * Provides BaseListAdapter with the header placeholder for the professions list, building the view
 * holder through the activity's createSelectedHeaderHolder and taking the sticky and visibility
 * answers from HeaderUtils.
 */
package com.bellalor.android.candidate.ui.activity;

import android.view.ViewGroup;

import adapters.BaseListAdapter;
import adapters.HeaderUtils;

public final class ChoosePreferredProfessionsViewFactory implements BaseListAdapter.HeaderProvider {
    public final ChoosePreferredProfessionsActivity activity;

    public ChoosePreferredProfessionsViewFactory(ChoosePreferredProfessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isStickyHeader() {
        return HeaderUtils.isStickyHeader(this);
    }

    @Override
    public final BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
        return ChoosePreferredProfessionsActivity.createSelectedHeaderHolder(this.activity, parent);
    }

    @Override
    public boolean isHeaderVisible() {
        // Returns the opposite of what HeaderUtils.isHeaderVisible reports for this provider.
        return !HeaderUtils.isHeaderVisible(this);
    }
}
