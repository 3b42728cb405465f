/*
 * Renders ListItem.ProfileGeneralInfo entries as a detail row. The row holds an avatar, or the
 * footer row when there is no photo URL, along with name and address titles, optional citizenship
 * and age rows, and a label that counts down to the highlight end time. onCreateViewHolder stores
 * the inflated DetailRowBinding in the delegate's field and passes it to a new
 * CandidateViewHolder, and bind then fills every part of the row from one item. Each holder may
 * own a running CountDownTimerCore. bind cancels it before starting another, and onViewRecycled
 * cancels it when the view is recycled. Click handlers are set on every bind and forward to the
 * EditModeListener.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailRowBinding;
import app.editor.EditModeListener;
import app.experiments.ExperimentManager;
import app.model.ListItem;
import app.resources3.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.util.CountDownTimerCore;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.TimeUtils;
import com.bellalor.core.util.ViewExtensionsKt;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Delegate for ListItem.ProfileGeneralInfo rows: photo, title rows, optional citizenship and age, and a
 * highlight countdown.
 */
public final class CandidateItemDelegate extends AdapterDelegate<List<? extends ListItem>> {
    public CandidateItemDelegate(@NonNull EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(@NotNull List<? extends ListItem> items, int position) {

        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof ListItem.ProfileGeneralInfo;
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, @NotNull final RecyclerView.ViewHolder holder, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((CandidateViewHolder) holder).bind((ListItem.ProfileGeneralInfo) items.get(position));

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each call overwrites this field, so it refers only to the most recently inflated row.
        // Each holder keeps the binding it was built with.
        setBinding(DetailRowBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        ));

        return new CandidateViewHolder(getBinding());
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Cancelling on recycle stops onTick from writing into secondLabel after the view moves to
        // another position. A holder that never started a timer still has a null field, hence the
        // check.
        CountDownTimerCore timer = ((CandidateViewHolder) holder).countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    public final class CandidateViewHolder extends RecyclerView.ViewHolder {
        private final DetailRowBinding binding;

        /**
         * The timer belongs to the holder, not the item, and is kept only so the next bind or a
         * recycle can cancel it.
         */
        private CountDownTimerCore countDownTimer;

        public CandidateViewHolder(DetailRowBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

        }

        public final DetailRowBinding getBinding() {
            return this.binding;
        }

        public final void bind(@NotNull ListItem.ProfileGeneralInfo item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // A timer left over from the previous item would keep overwriting secondLabel, so it
            // is cancelled before deciding whether to start a new one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // A null end time counts as 0, which takes the else branch and hides the label. The
            // label is also hidden when isInOctoberPromoWindow returns false.
            long timestamp = item.getHighlightedTillTimeSeconds() == null ? 0 : item.getHighlightedTillTimeSeconds();
            if (timestamp > 0 && ExperimentManager.getInstance().isInOctoberPromoWindow()) {
                // Milliseconds left until the highlight end time, counted from server time
                final long resumeFinishTime = (timestamp - TimeUtils.getNtpTimeSeconds()) * 1000;

                // Example: an end time of 1,000,120 s with a server time of 1,000,000 s gives
                // 120,000 ms, with onTick firing once per 1000 ms.
                countDownTimer = new CountDownTimerCore(resumeFinishTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.secondLabel.setVisibility(View.VISIBLE);
                        // Integer division truncates to whole seconds, so 59,999 ms is formatted
                        // as 59 seconds.
                        binding.secondLabel.setText(String.format(App.getInstance().getString(StringRes.resume_will_be_highlighted),
                                DateTimeUtils.formatDuration((int) (millisUntilFinished / 1000), false)));
                    }

                    @Override
                    public void onFinish(boolean isCanceled) {
                        // Hides the label both on a natural finish and on a cancel, since
                        // isCanceled is not checked.
                        binding.secondLabel.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                binding.secondLabel.setVisibility(View.GONE);
            }

            binding.thirdRow.setTitles(
                    item.getCandidateName(),
                    item.getAddress()
            );


            // Blank counts as empty as well as null, so a whitespace-only URL shows the footer row
            // instead of the avatar.
            boolean isEmptyPhotoPath = item.getImgUrl() == null || StringsKt.isBlank(item.getImgUrl());
            if (isEmptyPhotoPath) {
                ViewExtensionsKt.hide(binding.avatarView);
                ViewExtensionsKt.show(binding.footerRow);
            } else {
                ImageLoader.loadUrl(binding.avatarView, item.getImgUrl());
                ViewExtensionsKt.show(binding.avatarView);
                ViewExtensionsKt.hide(binding.footerRow);
            }

            binding.footerRow.setOnClickListener(view -> listener.onCancelClicked());

            binding.avatarView.setEnabled(true);
            binding.avatarView.setOnClickListener(v -> {
                // The tap opens the image only when both the image URL and the large image URL are
                // non-null. Otherwise the tap disables the avatar until the next bind, which
                // re-enables it first.
                if (item.getImgUrl() != null && item.getBigImgUrl() != null) {
                    binding.avatarView.setEnabled(true);
                    listener.onFieldClicked(binding.avatarView, item.getBigImgUrl().toString());
                } else {
                    binding.avatarView.setEnabled(false);
                }
            });

            // Citizenship and age follow the same rule. Null or whitespace-only text hides its
            // row, and any other text becomes that row's subtitle.
            boolean isEmptyCitizenshipText = item.getCitizenship() == null || StringsKt.isBlank(item.getCitizenship());
            if (isEmptyCitizenshipText) {
                ViewExtensionsKt.hide(binding.firstRow);
            } else {
                binding.firstRow.setSubTitle(item.getCitizenship());
                ViewExtensionsKt.show(binding.firstRow);
            }

            boolean isEmptyAge = item.getAge() == null || StringsKt.isBlank(item.getAge());
            if (isEmptyAge) {
                ViewExtensionsKt.hide(binding.secondRow);
            } else {
                ViewExtensionsKt.show(binding.secondRow);
                binding.secondRow.setSubTitle(item.getAge());
            }

            binding.firstLabel.setOnClickListener(v -> listener.onAddSkill());
        }


    }

    private final EditModeListener listener;
    public DetailRowBinding binding;

    /**
     * Throws through throwUninitializedPropertyAccessException if read before onCreateViewHolder has
     * stored a binding.
     */
    public final DetailRowBinding getBinding() {
        DetailRowBinding detailRowBinding = binding;
        if (detailRowBinding != null) {
            return detailRowBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Kotlin's throwUninitializedPropertyAccessException always throws, so this return is
        // never reached.
        return null;
    }

    public final void setBinding(@NotNull DetailRowBinding detailRowBinding) {
        Intrinsics.checkNotNullParameter(detailRowBinding, "<set-?>");
        binding = detailRowBinding;
    }
}
