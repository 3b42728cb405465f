/*
 * View holder that fills the balance texts header from the cached recruiter balance. The first row
 * always shows the contact views count as a plural string. The second row shows the hidden packet
 * expiry date, or is hidden when there is no expiry.
 */
package com.bellalor.android.recruter.ui.view;

import android.text.TextUtils;
import android.view.View;

import app.res.PluralRes;
import app.res.StringRes;

import adapters.BaseListAdapter;

import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.util.DateTimeUtils;

class BalanceTextsHolder extends BaseListAdapter.PlaceholderViewHolder {
    final BalanceTextsFactory factory;

    BalanceTextsHolder(BalanceTextsFactory ballonceTextsFactory, View root) {
        super(root);
        this.factory = ballonceTextsFactory;
    }

    @Override
    public void bind(Object item, int pos) {
        super.bind(item, pos);
        // The balance comes from LocalCache on each bind, not from the bound item, and is used
        // without a null check, so LocalCache must hold a balance before bind runs.
        RecruiterBalance balance = LocalCache.getRecruiterBalance();
        int bonusContactViewBalance = balance.getContactViewBalance();
        factory.primaryText.setTitles(
                App.getInstance()
                        .getResources()
                        .getString(StringRes.contact_views_title),
                App.getInstance()
                        .getResources()
                        .getQuantityString(
                                PluralRes.contact_views,
                                bonusContactViewBalance,
                                bonusContactViewBalance));
        // Both a meta object and a non-empty expiry string are needed. Otherwise the row is set to
        // GONE, so a holder reused after an earlier bind does not keep an old date.
        if (balance.meta != null && !TextUtils.isEmpty(balance.meta.hiddenPacketExpiresAt)) {
            factory.secondaryText.setVisibility(View.VISIBLE);
            factory.secondaryText.setTitles(
                    App.getInstance()
                            .getResources()
                            .getString(StringRes.available_until_title),
                    DateTimeUtils.dotDateFormat
                            .get()
                            .format(
                                    DateTimeUtils.parseTimeMillis(
                                            balance.meta.hiddenPacketExpiresAt)));
        } else {
            factory.secondaryText.setVisibility(View.GONE);
        }
    }
}
