/*
 * Renders ListItem.Certificate rows in a delegate-based list and routes the row's code-entry tap
 * to the EditModeListener. onCreateViewHolder inflates a TextTripleBinding, stores it on the
 * adapter and wraps it in a holder. That holder installs the secondText click handler once, when
 * it is constructed. onBindViewHolder then casts and calls bind, which switches between the two
 * visual states. Because holders are recycled, bind sets every affected property in both branches
 * rather than relying on the layout's initial values.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextTripleBinding;
import app.editor.EditModeListener;
import app.model.ListItem;
import app.resources3.IconIds;
import app.resources3.StringRes;

import com.bellalor.core.util.ViewExtensionsKt;
import com.bellalor.core.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Row delegate for ListItem.Certificate items. The row has two states, depending on whether
 * a certificate exists.
 */
public final class ProfileCertificateAdapter extends AdapterDelegate<List<? extends ListItem>> {
    /**
     * The latest inflated binding, replaced with each new holder; holders read their own binding
     * instead.
     */
    public TextTripleBinding binding;
    private final EditModeListener listener;

    public ProfileCertificateAdapter(EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        TextTripleBinding c = TextTripleBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup,
                false);
        Intrinsics.checkNotNullExpressionValue(c, "inflate(LayoutInflater.f….context), parent, false)");
        setBinding(c);
        return new ProfileCertificateViewHolder(getBinding());
    }

    public final TextTripleBinding getBinding() {
        TextTripleBinding textTripleBinding = this.binding;
        if (textTripleBinding != null) {
            return textTripleBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> list, int position) {
        Intrinsics.checkNotNullParameter(list, "items");
        return list.get(position) instanceof ListItem.Certificate;
    }

    public final void setBinding(TextTripleBinding textTripleBinding) {
        Intrinsics.checkNotNullParameter(textTripleBinding, "<set-?>");
        this.binding = textTripleBinding;
    }

    public final class ProfileCertificateViewHolder extends RecyclerView.ViewHolder {
        private final TextTripleBinding binding;

        public ProfileCertificateViewHolder(TextTripleBinding textTripleBinding) {
            super(textTripleBinding.getRoot());
            Intrinsics.checkNotNullParameter(textTripleBinding, "binding");
            this.binding = textTripleBinding;
            // Set once in the constructor rather than in bind because the handler does not depend
            // on the bound item.
            textTripleBinding.secondText.setOnClickListener(view -> onEnterCodeClick(ProfileCertificateAdapter.this, view));
        }

        private static final void onEnterCodeClick(ProfileCertificateAdapter profileCertificateAdapter, View view) {
            Intrinsics.checkNotNullParameter(profileCertificateAdapter, "this$0");
            // The tap is reported as onAddExperience, with no item data.
            profileCertificateAdapter.listener.onAddExperience();
        }

        public final void bind(ListItem.Certificate item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // With a certificate, its text goes into thirdText with a check icon at the end and 8
            // dp of drawable padding, and the first two texts are hidden. Without one, thirdText
            // shows the title string, the icon is removed and the two texts are shown again.
            if (item.getHasCertificate()) {
                this.binding.thirdText.setText(item.getCertificate());
                // The arguments are the left, top, right and bottom drawable resource ids, and 0
                // means no drawable, so only the right-hand icon is set.
                this.binding.thirdText.setCompoundDrawablesWithIntrinsicBounds(0, 0, IconIds.profile_certificate_check, 0);
                this.binding.thirdText.setCompoundDrawablePadding(ViewUtils.dpToPx(8));
                TextView textView = this.binding.firstText;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.firstText");
                ViewExtensionsKt.hide(textView);
                TextView textView2 = this.binding.secondText;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.secondText");
                ViewExtensionsKt.hide(textView2);
                return;
            }
            // This branch sets text, icon and visibility explicitly because a recycled holder may
            // have shown a certificate before.
            this.binding.thirdText.setText(StringRes.profile_certificate_title);
            // Clearing all four drawables removes a check icon left from an earlier certificate
            // row.
            this.binding.thirdText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            TextView textView3 = this.binding.firstText;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.firstText");
            ViewExtensionsKt.show(textView3);
            TextView textView4 = this.binding.secondText;
            Intrinsics.checkNotNullExpressionValue(textView4, "binding.secondText");
            ViewExtensionsKt.show(textView4);
        }
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ProfileCertificateViewHolder) holder).bind((ListItem.Certificate) list.get(position));
    }
}
