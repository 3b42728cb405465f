/*
 * Header provider that inflates the balance texts layout, keeps its two TwoTextView rows in fields
 * and hands itself to a BalanceTextsHolder, which fills those rows on bind. Sticky and visibility
 * checks are passed on to HeaderUtils.
 */
package com.bellalor.android.recruter.ui.view;

import app.res.IdRes;
import app.res.LayoutRes;

import adapters.BaseListAdapter;
import adapters.HeaderUtils;

import com.bellalor.core.ui.widget.TwoTextView;
import com.bellalor.core.util.ViewUtils;

import android.view.View;
import android.view.ViewGroup;

class BalanceTextsFactory implements BaseListAdapter.HeaderProvider {
    TwoTextView primaryText;
    TwoTextView secondaryText;

    BalanceTextsFactory(RecruiterProfilePageView view) {}

    @Override
    public boolean isStickyHeader() {
        return HeaderUtils.isStickyHeader(this);
    }

    @Override
    public boolean isHeaderVisible() {
        return HeaderUtils.isHeaderVisible(this);
    }

    @Override
    public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
        View root =
                ViewUtils.inflate(parent, LayoutRes.recruiter_profile_balance_texts);
        // The holder writes to these fields on every bind, so they stay null until
        // createPlaceholder has run at least once.
        primaryText = root.findViewById(IdRes.balance_text);
        secondaryText = root.findViewById(IdRes.expires_text);
        return new BalanceTextsHolder(this, root);
    }
}
