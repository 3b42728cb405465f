/*
 * Binds a ScopeItem to a list row holding a checkbox. getReferrer wraps the row view, and
 * onBindEvent fills the checkbox from the item and the checked flag it is given.
 */
package superapp.browser.scopes;

import android.view.View;
import android.widget.CheckBox;

import app.webapp.ScopeItem;

import res.ResIds;

import ui.items.ReferrableItemBinder;
import ui.items.Referrer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CheckboxItemAdapter extends ReferrableItemBinder<ScopeItem> {
    @Override
    public Referrer getReferrer(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        Referrer referrer = new Referrer();

        referrer.setItemView(view);
        return referrer;
    }

    @Override
    public void onBindEvent(Referrer referrer, ScopeItem scopeItem, int position, boolean checked) {
        Intrinsics.checkNotNullParameter(referrer, "referrer");
        Intrinsics.checkNotNullParameter(scopeItem, "item");
        super.onBindEvent(referrer, scopeItem, position, checked);
        CheckBox checkBox = referrer.findView(ResIds.checkbox);

        checkBox.setText(StringsKt.o(scopeItem.getDescription()));
        // The checked state comes from the argument, not from scopeItem, so the caller owns the
        // selection state.
        checkBox.setChecked(checked);
    }

    /**
     * Only checks its arguments; all visible state is set in onBindEvent.
     */
    @Override
    public void bind(Referrer referrer, ScopeItem scopeItem, int position) {
        Intrinsics.checkNotNullParameter(referrer, "referrer");
        Intrinsics.checkNotNullParameter(scopeItem, "item");
    }
}
