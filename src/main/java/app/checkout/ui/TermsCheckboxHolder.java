/*
 * Terms-acceptance checkbox row. Its label carries a link that calls TermsCallback.onTermsClick
 * through TermsClickRef, and a user toggle reports the new checked state through
 * onTermsCheckedChanged.
 */
package app.checkout.ui;

import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import org.jetbrains.annotations.NotNull;

import checkout.items.AcceptTermsItem;
import listadapter.ItemViewHolder;
import miretro.TextLinkSpans;
import resources.LayoutIds;
import auth.base.PayTheme;
import auth.base.StringRes;
import resources.ViewIds;

public final class TermsCheckboxHolder extends ItemViewHolder<AcceptTermsItem> {

    private final TermsCallback callback;
    private final CheckBox checkBox;
    private final CompoundButton.OnCheckedChangeListener checkedListener;

    public TermsCheckboxHolder(@NotNull ViewGroup parent, @NotNull TermsCallback callback) {
        super(LayoutIds.acceptTermsItem, parent);
        this.callback = callback;

        CheckBox checkBoxTermsView = itemView.findViewById(ViewIds.termsCheckbox);
        CharSequence termsText = TextLinkSpans.instance.createAgreementText(
                checkBoxTermsView.getContext(),
                StringRes.termsText,
                StringRes.termsLink,
                PayTheme.linkColor,
                new TermsClickRef(callback)
        );
        checkBoxTermsView.setText(termsText);
        // Without LinkMovementMethod the link spans in the label would not receive clicks.
        checkBoxTermsView.setMovementMethod(LinkMovementMethod.getInstance());

        checkBox = checkBoxTermsView;
        // Built once here but attached only in bind, after the checked state has been applied.
        checkedListener = (buttonView, isChecked) -> this.callback.onTermsCheckedChanged(isChecked);
    }

    @Override
    public void bind(@NotNull AcceptTermsItem item) {
        // Detaching first keeps setChecked from reporting a bound value as a user change: binding
        // a checked item onto an unchecked box would otherwise call onTermsCheckedChanged(true).
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.checked());
        checkBox.setOnCheckedChangeListener(checkedListener);
    }

    public interface TermsCallback {
        void onTermsClick();
        void onTermsCheckedChanged(boolean isChecked);
    }
}
