/*
 * Shows ListItem.ExperienceItem entries as a work-experience card. The card holds the place,
 * profession, period and description, a marker shown for a current position, and change and delete
 * buttons. The adapter matches the entry type in isForViewType, and onCreateViewHolder inflates an
 * ExperienceItemBinding, stores it through setBinding and reads it back for a new
 * VacancyViewHolder. onBindViewHolder casts the holder and the item and calls bind. bind takes all
 * text from the item's experience object and reattaches three click listeners, which pass that
 * experience, or nothing, to the EditModeListener.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.ui.CandidateViewHelper;
import app.editor.EditModeListener;
import app.model.ListItem;
import app.ui.binding2.ExperienceItemBinding;

import com.bellalor.core.util.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Delegate for ListItem.ExperienceItem rows. Clicks are forwarded to the EditModeListener given at
 * construction.
 */
public final class VacancyItemDelegate extends AdapterDelegate<List<? extends ListItem>> {
    public VacancyItemDelegate(@NonNull EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(@NotNull List<? extends ListItem> items, int position) {
        
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof ListItem.ExperienceItem;
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, @NotNull final RecyclerView.ViewHolder holder, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((VacancyViewHolder) holder).bind((ListItem.ExperienceItem) items.get(position));

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        setBinding(ExperienceItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        ));

        return new VacancyViewHolder(getBinding());
    }

    public final class VacancyViewHolder extends RecyclerView.ViewHolder {
        private final ExperienceItemBinding binding;

        public VacancyViewHolder(ExperienceItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

        }

        public final void bind(@NotNull ListItem.ExperienceItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // All four texts come from item.getExperience(), which is read again on each line. The
            // profession must be non-null, or the getDisplayTitle call throws.
            binding.placeTextView.setText(item.getExperience().title);
            binding.professionTextView.setText(item.getExperience().profession.getDisplayTitle());
            // CandidateViewHelper.formatPeriod builds the period text from the whole experience
            // object.
            binding.durationTextView.setText(CandidateViewHelper.formatPeriod(item.getExperience()));
            binding.descTextView.setText(item.getExperience().description);

            // Visibility is set both ways so that a reused holder does not keep the
            // current-position marker from an earlier item.
            if (item.getExperience().isCurrent()) {
                ViewExtensionsKt.show(binding.lastPlaceTextView);
            } else {
                ViewExtensionsKt.hide(binding.lastPlaceTextView);
            }

            // Listeners are replaced on each bind. The change and delete lambdas capture this
            // call's item, so they act on the experience currently shown.
            binding.getRoot().setOnClickListener(v -> listener.onVideoClicked());
            binding.changeButton.setOnClickListener(v -> listener.onExperienceEdited(item.getExperience()));
            binding.deleteButton.setOnClickListener(v -> listener.onExperienceDeleted(item.getExperience()));
        }


    }

    private final EditModeListener listener;
    /**
     * Overwritten by every onCreateViewHolder call, while each holder keeps its own reference.
     */
    public ExperienceItemBinding binding;

    /**
     * A null field means onCreateViewHolder has not run yet. That case goes to
     * throwUninitializedPropertyAccessException rather than handing out a binding.
     */
    public final ExperienceItemBinding getBinding() {
        ExperienceItemBinding experienceItemBinding = binding;
        if (experienceItemBinding != null) {
            return experienceItemBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Kotlin's throwUninitializedPropertyAccessException always throws, so this return is
        // never reached.
        return null;
    }

    public final void setBinding(@NotNull ExperienceItemBinding experienceItemBinding) {
        Intrinsics.checkNotNullParameter(experienceItemBinding, "<set-?>");
        binding = experienceItemBinding;
    }
}
