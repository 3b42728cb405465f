/*
 * Supplies HeaderDecoration with its header test for the professions list: isHeader asks the
 * activity's isRecommendedHeaderAt, while getHeaderPosition uses the shared
 * HeaderDecorationCallbacks default.
 */
package com.bellalor.android.candidate.ui.activity;

import decoration.HeaderDecoration;
import decoration.HeaderDecorationCallbacks;

public final class ChoosePreferredProfessionsPredicate implements HeaderDecoration.Callback {
    /**
     * Held for isHeader, which passes it to the static check along with the position.
     */
    public final ChoosePreferredProfessionsActivity activity;

    public ChoosePreferredProfessionsPredicate(ChoosePreferredProfessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getHeaderPosition(int position) {
        return HeaderDecorationCallbacks.getHeaderPosition(this, position);
    }

    @Override
    public final boolean isHeader(int position) {
        return ChoosePreferredProfessionsActivity.isRecommendedHeaderAt(this.activity, position);
    }
}
