/*
 * Header provider for list adapters, kept as one shared instance. Header visibility and stickiness
 * are delegated to HeaderUtils, and placeholder rows are built by VacancyForCandidateScreenView.
 */
package com.bellalor.android.candidate.ui.view;

import android.view.ViewGroup;

import adapters.BaseListAdapter;
import adapters.HeaderUtils;

public final class VacancyScreenViewFactory implements BaseListAdapter.HeaderProvider {

    public static final VacancyScreenViewFactory instance = new VacancyScreenViewFactory();

    /**
     * The private constructor means instance is the only object of this class.
     */
    private VacancyScreenViewFactory() {}

    @Override
    public boolean isHeaderVisible() {
        return HeaderUtils.isHeaderVisible(this);
    }

    @Override
    public boolean isStickyHeader() {
        return HeaderUtils.isStickyHeader(this);
    }

    @Override
    public final BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup viewGroup) {
        return VacancyForCandidateScreenView.createPlaceholderHolder(viewGroup);
    }
}
